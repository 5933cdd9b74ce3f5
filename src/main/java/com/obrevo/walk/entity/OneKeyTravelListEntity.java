/*
 * Holds an error code and a list of trips or orders, each a flat set of strings for the hotel or
 * product, dates, status text, contact number and several links. Each item is also a
 * MultiItemEntity whose type is its orderType, so a multi-type adapter picks the row layout
 * straight from the order kind. orderType is the only writable field, which lets code create rows
 * of another type from the same class.
 */
package com.obrevo.walk.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Reply of DataInterface.getOneKeyTravelList.
 */
public class OneKeyTravelListEntity {

    private List<DataBean> data;
    private int errcode;

    public List<DataBean> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean implements MultiItemEntity {

        private String bottomContent;
        private String cityName;
        /**
         * Dates and the date period arrive as preformatted strings; nothing here parses or
         * compares them.
         */
        private String endDate;
        private String homeDatePeriod;
        private String hotelId;
        private String hotelName;
        private String hotelReletUrl;
        private String invoiceUrl;
        private String journeyStatusStr;
        private String orderDes;
        /**
         * orderType defaults to 0 when unset, and 0 is not among the types named for this list.
         */
        private int orderType;
        private String productName;
        private String redirectUrl;
        private String startDate;
        private String telephone;
        private String topContent;
        private String typeName;

        public String getBottomContent() {
            return bottomContent;
        }

        public String getCityName() {
            return cityName;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getHomeDatePeriod() {
            return homeDatePeriod;
        }

        public String getHotelId() {
            return hotelId;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getHotelReletUrl() {
            return hotelReletUrl;
        }

        public String getInvoiceUrl() {
            return invoiceUrl;
        }

        /**
         * The row layout follows orderType: 1 and 15 hotel, 2 tour, 3 ticket, 4 the bottom padding.
         */
        @Override
        public int getItemType() {
            // getItemType and getOrderType read the same field, so setOrderType changes the layout
            // too; for example setting 3 on an item moves it to the ticket layout.
            return orderType;
        }

        public String getJourneyStatusStr() {
            return journeyStatusStr;
        }

        public String getOrderDes() {
            return orderDes;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getProductName() {
            return productName;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getTopContent() {
            return topContent;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }
    }
}

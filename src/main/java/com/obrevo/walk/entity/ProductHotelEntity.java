/*
 * Holds an error code and a list of hotels, each with address, name, picture, description, links,
 * a price and a discount price as strings, and several int flags. This list item is the base that
 * other hotel replies extend, so a field added here appears in them too. Only the discount price
 * can be changed after loading.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getHotelListProductList.
 */
public class ProductHotelEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String address;
            private String appRedirectUrl;
            private String channelId;
            /**
             * Prices are strings; formatting and comparing them happens outside this class.
             */
            private String discountPrice;
            private String hotelDescribe;
            /**
             * The is-prefixed fields and liveFlag are ints, not booleans, and read 0 when unset;
             * their values are not interpreted here.
             */
            private int isDecRs;
            private int isMoreDaysReduce;
            private int isRs;
            private int isRsRights;
            private int liveFlag;
            private String name;
            private String picPath;
            private String price;
            private String rsRights;

            public String getAddress() {
                return address;
            }

            public String getAppRedirectUrl() {
                return appRedirectUrl;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getHotelDescribe() {
                return hotelDescribe;
            }

            public int getIsDecRs() {
                return isDecRs;
            }

            public int getIsMoreDaysReduce() {
                return isMoreDaysReduce;
            }

            public int getIsRs() {
                return isRs;
            }

            public int getIsRsRights() {
                return isRsRights;
            }

            public int getLiveFlag() {
                return liveFlag;
            }

            public String getName() {
                return name;
            }

            public String getPicPath() {
                return picPath;
            }

            public String getPrice() {
                return price;
            }

            public String getRsRights() {
                return rsRights;
            }

            /**
             * The only setter, so discountPrice may differ from what was loaded while price never
             * does.
             */
            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }
        }
    }
}

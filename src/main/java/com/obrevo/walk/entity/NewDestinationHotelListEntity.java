/*
 * Wraps a list of hotels that reuse all the product hotel list fields and add an id plus a
 * writable list of hotel types, so the type list can be attached after the hotel itself is loaded.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getDestinationBeautifulHotelList.
 */
public class NewDestinationHotelListEntity {

    private List<DataBean> data;
    private int errcode;

    public List<DataBean> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean extends ProductHotelEntity.DataBean.ListBean {

        private String id;
        /**
         * Null until filled or set.
         */
        private List<NewDestinationHotelTypeListEntity.DataBean.ListBean> hotelTypeList;

        public String getId() {
            return id;
        }

        public List<NewDestinationHotelTypeListEntity.DataBean.ListBean> getHotelTypeList() {
            return hotelTypeList;
        }

        public void setHotelTypeList(List<NewDestinationHotelTypeListEntity.DataBean.ListBean> hotelTypeList) {
            this.hotelTypeList = hotelTypeList;
        }
    }
}

/*
 * Holds the hotel-type reply as an error code and a flat list of hotels, each with a name, picture
 * path, price, rights flag and redirect link.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getOneKeyHouseTypeList: the hotels of one type.
 */
public class HotelTypeEntity {

    private int errcode;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String picPath;
        /**
         * The price is kept as text, not a number, so any arithmetic needs parsing first. Every
         * string here reads null when its key is absent.
         */
        private String price;
        /** "0" shows the rights label. */
        private String isRsRights;
        private String appRedirectUrl;

        public String getName() {
            return name;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getPrice() {
            return price;
        }

        public String getIsRsRights() {
            return isRsRights;
        }

        public String getAppRedirectUrl() {
            return appRedirectUrl;
        }
    }
}

/*
 * Holds a status code, a message and a list of merchants, each with a name and a position; only
 * getters exist, so absent values read as 0 or null.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getCityBasinesses and getAroundBasinesses: merchants with their map position.
 */
public class CityCodeEntity {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String merchName;
        /** Longitude and latitude as decimal text. */
        private String xaxis;
        /**
         * Pairs with xaxis to form one point; both stay text, so callers must parse them before
         * drawing it.
         */
        private String yaxis;

        public String getMerchName() {
            return merchName;
        }

        public String getXaxis() {
            return xaxis;
        }

        public String getYaxis() {
            return yaxis;
        }
    }
}

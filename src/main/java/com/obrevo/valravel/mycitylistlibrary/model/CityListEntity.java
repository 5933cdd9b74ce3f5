/*
 * Holds a city list reply with read-only accessors. data carries cityList and hotCity, either of
 * which may be null, and the picker's setters treat null as an empty list.
 */
package com.obrevo.valravel.mycitylistlibrary.model;

import java.util.List;

/**
 * Reply of the hotel city list request: errcode 10000 with all cities and the hot cities in data,
 * otherwise message tells why.
 */
public class CityListEntity {

    private int errcode;
    private String message;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<City> cityList;
        private List<HotCity> hotCity;

        public List<City> getCityList() {
            return cityList;
        }

        public List<HotCity> getHotCity() {
            return hotCity;
        }
    }
}

/*
 * Model for the city list response: an integer code, a message and a list of entries that each
 * hold one city name. Fields are set only through plain setters, with no checks.
 */
package com.obrevo.walk.util.mapsutlis;

import java.util.List;

/**
 * 城市列表
 */
public class CityEntity {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * An entry carries only the city name string.
     */
    public static class DataBean {
        private String city;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}

/*
 * Holds a status code and one hotel, not a list, with its id, name, city, city id and page
 * address.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getHolidayHomeHotelByLocation and getHolidayHomeDefaultHotel.
 */
public class HolidayHomeHotelEntity {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The id and cityId fields are text, so compare them with equals rather than ==; either is
         * null when absent.
         */
        private String id;
        private String name;
        private String city;
        private String cityId;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }

        public String getUrl() {
            return url;
        }
    }
}

/*
 * Holds errcode and a list of named destination groups, each with cities that carry an id, a name
 * and a show flag. Nothing here has a setter, so every value is exactly what the reply sent.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Tour destinations grouped by region, each with its cities.
 */
public class TourMainDestinationEntity {

    private List<DataBean> data;
    private int errcode;

    public List<DataBean> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private List<CityListBean> cityList;
        private String name;

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public String getName() {
            return name;
        }

        public static class CityListBean {

            private String cityId;
            private String cityName;
            /**
             * false when absent, and with no setter it holds only what the reply sent.
             */
            private boolean show;

            public String getCityId() {
                return cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public boolean isShow() {
                return show;
            }
        }
    }
}

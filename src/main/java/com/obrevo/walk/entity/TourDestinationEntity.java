/*
 * Holds errcode, message and a list of named destination groups. Each group has cities with id,
 * name and picture URL. Only the group's selected flag can be written, so the chosen group can be
 * recorded on the reply's own objects.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getTourMainDestinationList.
 */
public class TourDestinationEntity {

    private List<DataBean> data;
    private int errcode;
    private String message;

    public List<DataBean> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        private List<CityListBean> cityList;
        private String name;
        /**
         * false by default; setSelected changes this group alone, so showing a single chosen group
         * means clearing the previous one.
         */
        private boolean selected;

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Same id and name as TourMainDestinationEntity's city, with picUrl in place of the show
         * flag.
         */
        public static class CityListBean {

            private String cityId;
            private String cityName;
            private String picUrl;

            public String getCityId() {
                return cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}

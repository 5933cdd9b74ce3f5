/*
 * Reply for the hotel picker. data combines the city list, the hotel list, and the current hotel,
 * whose cityId ties it to an entry of cities. City and hotel entries carry a client-side selected
 * flag so the picker can mark the current choice; the current-hotel object has no such flag. Any
 * of the three parts may be null when the reply omits it, since nothing here provides defaults.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getCityAndHotelInfo: the cities, the hotels of the current city and the current hotel.
 */
public class CityAndHotelInfoEntity {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CitiesBean> cities;
        private List<HotelInfosBean> hotelInfos;
        /**
         * Only id and cityId are kept, which is enough to match the current hotel against
         * hotelInfos ids and the current city against cities ids.
         */
        private HotelDTOBean hotelDTO;

        public List<CitiesBean> getCities() {
            return cities;
        }

        public List<HotelInfosBean> getHotelInfos() {
            return hotelInfos;
        }

        public HotelDTOBean getHotelDTO() {
            return hotelDTO;
        }

        /**
         * selected is set on the client.
         */
        public static class CitiesBean {

            private String id;
            private String name;
            /**
             * Starts false and changes only through setSelected; nothing here keeps a single city
             * selected.
             */
            private boolean selected;

            public String getId() {
                return id;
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
        }

        /**
         * selected is set on the client.
         */
        public static class HotelInfosBean {

            private String id;
            private String name;
            /**
             * Starts false and changes only through setSelected; nothing here keeps a single hotel
             * selected.
             */
            private boolean selected;

            public String getId() {
                return id;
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
        }

        public static class HotelDTOBean {

            private String id;
            /**
             * Links the current hotel to an entry in cities by that entry's id.
             */
            private String cityId;

            public String getId() {
                return id;
            }

            public String getCityId() {
                return cityId;
            }
        }
    }
}

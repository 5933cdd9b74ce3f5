/*
 * Holds the parsed hotel-rights reply: an error code, the hotel itself, and its rights grouped
 * under named lists, each entry having a name, image, description and link. Nothing here has
 * setters, so values come only from the parse. An absent number reads 0, and an absent object,
 * list or string reads null.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getHotelRightInfo: the hotel and its rights, in groups.
 */
public class HotelRightInfoEntity {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private HotelDTOBean hotelDTO;
        /**
         * Each group pairs a heading with its own rights. A null here means the reply carried no
         * groups, so callers should check it before iterating.
         */
        private List<ListsBean> lists;

        public HotelDTOBean getHotelDTO() {
            return hotelDTO;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class HotelDTOBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ListsBean {

            private String name;
            private List<HotelRightsBean> hotelRights;

            public String getName() {
                return name;
            }

            public List<HotelRightsBean> getHotelRights() {
                return hotelRights;
            }

            public static class HotelRightsBean {

                private String name;
                private String image;
                private String des;
                private String url;

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public String getDes() {
                    return des;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}

/*
 * Holds tour search conditions: lists of travel days, sources and types. Each option has an id, a
 * name and a settable selected flag. TravelSourceBean adds nothing to TravelDayBean and
 * TravelTypeBean adds only a picture path, so all three handle selection the same way.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getTourSearchCondition.
 */
public class TourSearchConditionEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        /**
         * Underscore names as they stand; each list is null when the reply omits it.
         */
        private List<TravelDayBean> travel_day;
        private List<TravelSourceBean> travel_source;
        private List<TravelTypeBean> travel_type;

        public List<TravelDayBean> getTravel_day() {
            return travel_day;
        }

        public List<TravelSourceBean> getTravel_source() {
            return travel_source;
        }

        public List<TravelTypeBean> getTravel_type() {
            return travel_type;
        }

        public static class TravelDayBean {

            private String id;
            private String name;
            /**
             * false by default; setSelected changes this option alone, so keeping a single choice
             * means clearing the others.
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
         * Adds nothing; id, name and selected all come from TravelDayBean.
         */
        public static class TravelSourceBean extends TravelDayBean {
        }

        /**
         * Adds a picture path, as text, to TravelDayBean's fields.
         */
        public static class TravelTypeBean extends TravelDayBean {

            private String picPath;

            public String getPicPath() {
                return picPath;
            }
        }
    }
}

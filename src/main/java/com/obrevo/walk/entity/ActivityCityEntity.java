/*
 * Holds a status code and the cities offered by the activity filter. Each entry carries a
 * selection flag that belongs to the list's UI state, not to the server data.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getActivityCity: the cities of the activity filter.
 */
public class ActivityCityEntity {

    private int errcode;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * selected is set on the client for the filter list.
     */
    public static class DataBean {

        private String id;
        private String name;
        /**
         * Starts false on every entry and changes only through setSelected.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

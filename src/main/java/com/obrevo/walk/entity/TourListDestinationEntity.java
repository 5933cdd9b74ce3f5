/*
 * Holds a list of id and name pairs nested two levels deep: getData on the reply returns
 * DataBeanX, whose own getData returns the list. Either level is null when the reply omits it.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getChinaDestinationList and DataInterface.getOverseaDestinationList.
 */
public class TourListDestinationEntity {

    private DataBeanX data;
    /**
     * A missing errcode reads as 0.
     */
    private int errcode;

    public DataBeanX getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBeanX {

        /**
         * Null, not empty, when the reply's inner data is absent.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

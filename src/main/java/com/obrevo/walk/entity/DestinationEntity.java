/*
 * Holds a status code and a wrapper whose list carries destinations with an id, name, province,
 * picture and redirect address. Unlike most replies here, the list items have setters for id,
 * name, picture and redirect address, so client code can fill or change entries in place; province
 * can only be read.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getChinaDestinationList and getOverseaDestinationList.
 */
public class DestinationEntity {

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
         * Null when absent; callers check it before reading entries.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String name;
            private String province;
            private String picUrl;
            private String appRedirectUrl;

            /**
             * The id is text, not a number, so compare it with equals.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProvince() {
                return province;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setAppRedirectUrl(String appRedirectUrl) {
                this.appRedirectUrl = appRedirectUrl;
            }
        }
    }
}

/*
 * The data field holds a single splash advertisement, not a list: an image to show, a target url,
 * and a tip text.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getAdvertisementUrl: the splash advertisement.
 */
public class AdvertisementEntity {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String image;
        private String url;
        /** Mini program user name; when set, url is a path inside that mini program. */
        private String userName;
        private String disableTip;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getUserName() {
            return userName;
        }

        public String getDisableTip() {
            return disableTip;
        }
    }
}

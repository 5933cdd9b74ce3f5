/*
 * Holds a reply whose only payload is one redirect link inside the data block, next to the int
 * error code.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getKeyToSeeInfo.
 */
public class KeyToSeeEntity {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appRedirectUrl;

        public String getAppRedirectUrl() {
            return appRedirectUrl;
        }
    }
}

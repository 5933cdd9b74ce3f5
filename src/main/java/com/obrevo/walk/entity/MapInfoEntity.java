/*
 * Holds a reply carrying one map link string inside the data block, next to an int error code that
 * reads 0 if absent.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getMapUrl.
 */
public class MapInfoEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private String mapUrl;

        public String getMapUrl() {
            return mapUrl;
        }
    }
}

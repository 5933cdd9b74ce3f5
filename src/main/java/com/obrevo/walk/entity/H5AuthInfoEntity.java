/*
 * Holds a result code and a wrapper with a name and an id number, all read-only.
 */
package com.obrevo.walk.entity;

/**
 * Authentication result handed over by the web page through the JS bridge.
 */
public class H5AuthInfoEntity {

    /**
     * Text here, unlike the int codes of the other replies, so compare it with equals.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String idNum;

        public String getName() {
            return name;
        }

        public String getIdNum() {
            return idNum;
        }
    }
}

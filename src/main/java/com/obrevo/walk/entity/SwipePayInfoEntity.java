/*
 * Holds scan-pay parameters: errcode and message as text, and a data part with an untyped payload
 * and a sign string.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getScanPayParams.
 */
public class SwipePayInfoEntity {

    private DataBeanX data;
    /**
     * A String here, unlike the int errcode of most replies, so compare it as text, not with ==.
     */
    private String errcode;
    private String message;

    public DataBeanX getData() {
        return data;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBeanX {

        /**
         * Declared as Object, so its runtime type is whatever the deserializer made; check it
         * before casting.
         */
        private Object data;
        private String sign;

        public Object getData() {
            return data;
        }

        public String getSign() {
            return sign;
        }
    }
}

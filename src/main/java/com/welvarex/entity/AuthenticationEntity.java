/*
 * Read-only holder: errcode and message belong to the request as a whole, and data carries a
 * further code and msg pair.
 */
package com.welvarex.entity;

/**
 * Reply of welvarex.DataInterface.doAuthentication.
 */
public class AuthenticationEntity {

    private DataBean data;
    private int errcode;
    private String message;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This nested code is a String, unlike the outer int errcode.
     */
    public static class DataBean {

        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}

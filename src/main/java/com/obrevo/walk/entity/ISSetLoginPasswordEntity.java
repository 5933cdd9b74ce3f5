/*
 * Holds the password-check reply: an error code, a message, and a data block with one flag.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.isSetPassword.
 */
public class ISSetLoginPasswordEntity {

    private int errcode;
    private String message;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The flag is a String, not a boolean, so callers must compare its text. It reads null if
         * absent.
         */
        private String hasLoginPw;

        public String getHasLoginPw() {
            return hasLoginPw;
        }
    }
}

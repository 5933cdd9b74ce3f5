/*
 * Holds the friend-pay start reply: code and errcode are both ints, message is text, and data.url
 * carries the link. Absent keys leave ints at 0 and objects null.
 */
package com.valravel.paylibrary.entity;

/**
 * Reply of the request that starts a friend pay.
 */
public class FriendPayResultEntity {

    private int code;
    private DataBean data;
    private int errcode;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}

/*
 * Carries a status code and a single string payload, both read-only and defaulting to 0 and null.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.noticeImageChange.
 */
public class NoticeImageChangeEntity {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}

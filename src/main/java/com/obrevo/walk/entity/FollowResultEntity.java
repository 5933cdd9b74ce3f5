/*
 * Holds a status code and a data value that arrives as plain text rather than an object.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.followBroadcast.
 */
public class FollowResultEntity {

    private int errcode;
    private String data;

    public int getErrcode() {
        return errcode;
    }

    public String getData() {
        return data;
    }
}

/*
 * Read-only pair of an errcode and a message, returned by the activity cancellation.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.cancelActivity.
 */
public class CancelActivityEntity {

    private int errcode;
    private String message;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}

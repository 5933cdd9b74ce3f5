/*
 * Read-only pair of a status code and a message, returned by the phone and ID card number check.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getPhoneIdCardNoState.
 */
public class ActivityCheckPhoneIdCardNoEntity {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

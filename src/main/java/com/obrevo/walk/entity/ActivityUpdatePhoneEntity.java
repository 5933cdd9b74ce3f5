/*
 * Read-only pair of a status code and a message, returned by the phone number update.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.newUpdatePhone.
 */
public class ActivityUpdatePhoneEntity {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

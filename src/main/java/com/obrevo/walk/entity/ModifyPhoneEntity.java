/*
 * Carries the int error code and text message returned for a phone number change; nothing here
 * sets them, so unset values read as 0 and null.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.userModifyPhone.
 */
public class ModifyPhoneEntity {

    private int errcode;
    private String message;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}

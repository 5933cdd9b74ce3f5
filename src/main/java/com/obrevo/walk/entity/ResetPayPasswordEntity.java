/*
 * Has only errcode and message; a missing message stays null and a missing errcode reads as 0.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.userResetPayPassword.
 */
public class ResetPayPasswordEntity {

    private int errcode;
    private String message;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}

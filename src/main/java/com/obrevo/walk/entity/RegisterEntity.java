/*
 * Carries only errcode and message; a missing errcode reads as 0.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.userRegister.
 */
public class RegisterEntity {

    private int errcode;
    private String message;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Has only errcode and message, with defaults of 0 and null when the reply omits them.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.setPassword.
 */
public class SetLoginPasswordEntity {

    private int errcode;
    private String message;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}

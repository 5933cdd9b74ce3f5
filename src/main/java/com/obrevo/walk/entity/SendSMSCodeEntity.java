/*
 * Carries only errcode and message; a missing errcode reads as 0, the same as a sent 0.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.sendSMSCode.
 */
public class SendSMSCodeEntity {

    private int errcode;
    private String message;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}

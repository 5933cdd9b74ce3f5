/*
 * Carries the error code and message that answer a submitted activity evaluation; neither field
 * can be set here.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.commitActivityDetailEvaluate.
 */
public class MyActivityEvaluateEntity {

    private int errcode;
    private String message;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}

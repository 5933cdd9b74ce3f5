/*
 * Read-only holder of a reply's numeric error code and message text; the class has no setters.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.newGetCode.
 */
public class VerifyCodeEntity {

    private int errcode;
    private String message;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}

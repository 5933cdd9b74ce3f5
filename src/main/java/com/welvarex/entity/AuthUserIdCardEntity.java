/*
 * Read-only holder of the reply's errcode and message; both have getters only, no setters.
 */
package com.welvarex.entity;

/**
 * Reply of the id card upload of the real-name check.
 */
public class AuthUserIdCardEntity {

    private int errcode;
    private String message;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}

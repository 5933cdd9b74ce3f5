/*
 * Has no data part, only errcode and message, and either keeps its default when the reply omits
 * it.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.modifyLoginPasswordByCode.
 */
public class ResetPasswordEntity {

    private int errcode;
    private String message;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}

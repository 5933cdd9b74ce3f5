/*
 * Holds a rights pay-code reply. code is an int, unlike the string codes of the other replies, so
 * compare it with == 0.
 */
package com.valravel.paylibrary.entity;

/**
 * Reply of the rights pay-code request; code 0 means success, otherwise msg tells why.
 */
public class SXRightPayCodeEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

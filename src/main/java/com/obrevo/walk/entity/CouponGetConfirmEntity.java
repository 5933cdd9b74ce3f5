/*
 * Holds only a status code and a message, both read-only; the code reads 0 when the reply omits
 * it.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.coupon1GetConfirm and coupon2GetConfirm.
 */
public class CouponGetConfirmEntity {

    private int errcode;
    private String message;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}

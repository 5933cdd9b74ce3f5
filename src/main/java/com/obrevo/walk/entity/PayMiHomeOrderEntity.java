/*
 * Holds a payment result as a string code and message; unlike most replies here the code is not an
 * int.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.payMiHomeOrder.
 */
public class PayMiHomeOrderEntity {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

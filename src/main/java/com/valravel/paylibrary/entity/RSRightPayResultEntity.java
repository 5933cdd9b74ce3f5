/*
 * Holds the rights payment reply. orderNo, paid, realPaid and sxqBalance are all strings, so the
 * amounts and the balance need parsing before any sum. With no setters, a missing data object
 * stays null, and so do absent keys inside it.
 */
package com.valravel.paylibrary.entity;

/**
 * Reply of an RS rights payment: code "0000" with the paid amounts and the rights balance in data,
 * otherwise msg tells why.
 */
public class RSRightPayResultEntity {

    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String orderNo;
        private String paid;
        private String realPaid;
        private String sxqBalance;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPaid() {
            return paid;
        }

        public String getRealPaid() {
            return realPaid;
        }

        public String getSxqBalance() {
            return sxqBalance;
        }
    }
}

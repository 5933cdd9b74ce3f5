/*
 * Holds the RS payment reply; every field of data is a string, the amounts included, so parse them
 * before doing any arithmetic. data stays null when the reply has none.
 */
package com.valravel.paylibrary.entity;

/**
 * Reply of an RS coin or business payment: code "0000" with the paid amounts in data, otherwise msg
 * tells why.
 */
public class RSPayResultEntity {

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

        /**
         * a, b, r and s are plain strings, read through the matching one-letter getters.
         */
        private String a;
        private String b;
        /**
         * orderNo, paid and realPaid are kept as text exactly as the reply gives them.
         */
        private String orderNo;
        private String paid;
        private String r;
        private String realPaid;
        private String s;

        public String getA() {
            return a;
        }

        public String getB() {
            return b;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPaid() {
            return paid;
        }

        public String getR() {
            return r;
        }

        public String getRealPaid() {
            return realPaid;
        }

        public String getS() {
            return s;
        }
    }
}

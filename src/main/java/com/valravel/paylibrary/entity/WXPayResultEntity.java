/*
 * Holds the WeChat order reply; DataBean maps only appid. code is a string, compared against
 * "0000", and data stays null when absent.
 */
package com.valravel.paylibrary.entity;

/**
 * Reply of the WeChat pay order request: code "0000" with the WeChat pay parameters in data,
 * otherwise msg tells why.
 */
public class WXPayResultEntity {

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

        private String appid;

        public String getAppid() {
            return appid;
        }
    }
}

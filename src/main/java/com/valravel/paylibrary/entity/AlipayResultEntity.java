/*
 * Holds the Alipay order reply; there are no setters, so any key missing from the reply leaves its
 * field null. The order string sits one level down, in data.alipayData.
 */
package com.valravel.paylibrary.entity;

/**
 * Reply of the Alipay order request: code "0000" with the Alipay order string in data, otherwise
 * msg tells why.
 */
public class AlipayResultEntity {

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

        private String alipayData;

        public String getAlipayData() {
            return alipayData;
        }
    }
}

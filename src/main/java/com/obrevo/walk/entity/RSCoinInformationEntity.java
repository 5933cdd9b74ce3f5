/*
 * Holds an error code, message and a coin summary: the total, the unlimited amount, and the amount
 * and date of the next coins to expire, all as strings.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getRSAreaModule.
 */
public class RSCoinInformationEntity {

    private DataBean data;
    private int errcode;
    private String message;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        /**
         * The expiry date and amount are separate strings; nothing here checks that they belong
         * together or are non-empty.
         */
        private String preOverdueDate;
        private String preOverdueRSCoin;
        private String rsCoinTotal;
        private String rsCoinUnlimited;

        public String getPreOverdueDate() {
            return preOverdueDate;
        }

        public String getPreOverdueRSCoin() {
            return preOverdueRSCoin;
        }

        public String getRsCoinTotal() {
            return rsCoinTotal;
        }

        public String getRsCoinUnlimited() {
            return rsCoinUnlimited;
        }
    }
}

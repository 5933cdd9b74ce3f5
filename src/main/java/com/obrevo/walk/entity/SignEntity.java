/*
 * Holds the sign reply's errcode and the exp value returned in data.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.sign.
 */
public class SignEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        /**
         * Text; null when the reply's data lacks it, and getData itself is null when data is
         * absent.
         */
        private String exp;

        public String getExp() {
            return exp;
        }
    }
}

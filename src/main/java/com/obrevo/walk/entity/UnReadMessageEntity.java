/*
 * Holds errcode and a single readStatus flag inside data.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getUnReadMessageNum.
 */
public class UnReadMessageEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private boolean readStatus;

        /**
         * Uses the get prefix rather than is; returns false when the key is absent, and getData is
         * null when data itself is absent.
         */
        public boolean getReadStatus() {
            return readStatus;
        }
    }
}

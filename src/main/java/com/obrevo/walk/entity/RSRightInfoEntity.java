/*
 * Holds one rights summary, an amount as text and sxqStatus as an int, with the reply's errcode
 * and message.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getRSRightInfo.
 */
public class RSRightInfoEntity {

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

        private String rightsAmount;
        /**
         * An int here, while SwipeQrcodeInfoEntity keeps sxqStatus as text; 0 when the key is
         * absent.
         */
        private int sxqStatus;

        public String getRightsAmount() {
            return rightsAmount;
        }

        public int getSxqStatus() {
            return sxqStatus;
        }
    }
}

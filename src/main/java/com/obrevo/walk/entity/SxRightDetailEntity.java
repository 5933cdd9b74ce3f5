/*
 * Holds a detail reply with errcode and message. Its data reuses every field of
 * RsqBusinessDetailEntity.DataBean and adds payTime.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getSXRightDetail.
 */
public class SxRightDetailEntity {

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

    public static class DataBean extends RsqBusinessDetailEntity.DataBean {

        /**
         * Text; null when the reply omits it.
         */
        private String payTime;

        public String getPayTime() {
            return payTime;
        }
    }
}

/*
 * Holds a status code and a wrapper with two read-only text values, the captcha and the check
 * code.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getCodeSendVerifyCode: the DES-encrypted check code image and the captcha sent back with the code.
 */
public class GetCodeSendCodeVerifyEntity {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String captcha;
        /**
         * Still encrypted here; nothing in this class decrypts it.
         */
        private String checkCode;

        public String getCaptcha() {
            return captcha;
        }

        public String getCheckCode() {
            return checkCode;
        }
    }
}

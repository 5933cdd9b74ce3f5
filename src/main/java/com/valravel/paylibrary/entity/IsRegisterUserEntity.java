/*
 * Holds the registration check reply. code, isRegist and isSame are all strings, not booleans, so
 * compare them with equals. A missing data leaves getData null.
 */
package com.valravel.paylibrary.entity;

/**
 * Reply of the friend-pay check whether the friend's phone belongs to a registered user.
 */
public class IsRegisterUserEntity {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String isRegist;
        private String isSame;

        public String getIsRegist() {
            return isRegist;
        }

        public String getIsSame() {
            return isSame;
        }
    }
}

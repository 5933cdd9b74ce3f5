/*
 * Holds a status code and a data object with a single account id; data stays null when the reply
 * has none.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getPropertyUserCommunityInfo.
 */
public class PropertyUserInfoEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String accountId;

        public String getAccountId() {
            return accountId;
        }
    }
}

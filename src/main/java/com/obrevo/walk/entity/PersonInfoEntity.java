/*
 * Holds an error code, message and user data; the data class adds nothing to LoginEntity.DataBean,
 * so it carries the same fields as the login reply.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getUserInfo.
 */
public class PersonInfoEntity {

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

    public static class DataBean extends LoginEntity.DataBean {
    }
}

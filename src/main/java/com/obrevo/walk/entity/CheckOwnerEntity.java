/*
 * Status code plus a nested flag telling whether the user is an owner.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.checkIsOwner.
 */
public class CheckOwnerEntity {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean isOwner;

        /**
         * The getter name adds the boolean "is" prefix to the field name isOwner, which gives
         * isIsOwner.
         */
        public boolean isIsOwner() {
            return isOwner;
        }
    }
}

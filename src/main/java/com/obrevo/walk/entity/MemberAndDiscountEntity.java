/*
 * Holds a reply with a member-level description and a rights text, both plain strings, beside an
 * int error code.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getMemberAndDiscount.
 */
public class MemberAndDiscountEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private String memLevelDes;
        /**
         * rights is a single string rather than a list, so any per-item handling must parse it.
         */
        private String rights;

        public String getMemLevelDes() {
            return memLevelDes;
        }

        public String getRights() {
            return rights;
        }
    }
}

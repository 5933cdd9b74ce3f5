/*
 * Holds a reply with the member's level id, nested in a memberInfo block, and a rights text
 * string.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getMineMemberInfo.
 */
public class MineMemberInfoEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private MemberInfoBean memberInfo;
        private String rightsStr;

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public String getRightsStr() {
            return rightsStr;
        }

        public static class MemberInfoBean {

            /**
             * An absent id reads 0. Reading it takes a null check on data and then on memberInfo
             * first.
             */
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}

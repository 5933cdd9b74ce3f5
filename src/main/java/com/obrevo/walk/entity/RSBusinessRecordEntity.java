/*
 * Holds an error code and a data object with a balance string and a list of records; each record
 * takes every field of RsqBusinessDetailEntity.DataBean and adds an isId and a transType, both
 * strings.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getRSBusinessRecord.
 */
public class RSBusinessRecordEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private String balance;
        private List<RdListBean> rdList;

        public String getBalance() {
            return balance;
        }

        public List<RdListBean> getRdList() {
            return rdList;
        }

        public static class RdListBean extends RsqBusinessDetailEntity.DataBean {

            private String isId;
            /**
             * transType is text, so any switch on it compares strings.
             */
            private String transType;

            public String getIsId() {
                return isId;
            }

            public String getTransType() {
                return transType;
            }
        }
    }
}

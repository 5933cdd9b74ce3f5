/*
 * Holds the reply's errcode and a list of coin use entries, each with amount, content, date and
 * end time as text. The items have the same shape as RSRightInEntity's, with rsCoin in place of
 * rights and no id.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getRSUseRecordsList.
 */
public class RSUseRecordsEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        /**
         * Null when the reply has no list key.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String endTime;
            /**
             * Text, so parse it before any arithmetic.
             */
            private String rsCoinAmount;
            private String rsCoinContant;
            private String rsCoinDate;

            public String getEndTime() {
                return endTime;
            }

            public String getRsCoinAmount() {
                return rsCoinAmount;
            }

            public String getRsCoinContant() {
                return rsCoinContant;
            }

            public String getRsCoinDate() {
                return rsCoinDate;
            }
        }
    }
}

/*
 * Holds errcode and a list of name and value pairs, both kept as text.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getValueRecordDetail.
 */
public class ValueRecordDetailEntity {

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
         * Null, not empty, when the reply omits it, so check it before iterating.
         */
        private List<DetailListBean> detailList;

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public static class DetailListBean {

            private String name;
            /**
             * Text as sent, so parse it if a number is needed.
             */
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}

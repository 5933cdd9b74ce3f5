/*
 * Holds a status code, a message of any shape and one page of records, with the page count and
 * each record's description, value and creation time.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getMemberGrowValue: one page of grow value records.
 */
public class GrowValueEntity {

    private int errcode;
    /**
     * Typed as Object, so callers must check its runtime type before using it as text.
     */
    private Object message;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public Object getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalPages;
        private List<ContentBean> content;

        public int getTotalPages() {
            return totalPages;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private String des;
            /**
             * Text, not a number; parse it before adding values.
             */
            private String growValue;
            /** Milliseconds since the epoch. */
            private long createTime;

            public String getDes() {
                return des;
            }

            public String getGrowValue() {
                return growValue;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}

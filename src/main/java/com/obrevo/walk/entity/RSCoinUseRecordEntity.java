/*
 * Holds one page of coin use records and the count across all pages. Each record keeps amount,
 * balance, order id, status, dates and type as the reply gave them. Reply fields have only
 * getters, so a key the reply leaves out keeps its Java default: null, 0 or false. Three setters
 * on ItemBean let list-building code turn an item into a heading row: setTitle marks it,
 * setTrans_month gives the month it heads, and setMerch_name fills merch_name.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getRSCoinUseRecord.
 */
public class RSCoinUseRecordEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ItemBean> item;
        /**
         * Count of records across all pages, not the size of item; 0 when the reply omits it.
         */
        private int totalSize;

        public List<ItemBean> getItem() {
            return item;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public static class ItemBean {

            /**
             * Amount and balance are kept as text, so any sum or comparison needs parsing first.
             */
            private String amount;
            private String balance;
            private String order_id;
            /**
             * An int here, while RSRightOutEntity keeps its status as a String.
             */
            private int status;
            private String trans_date;
            private String trans_month;
            private String type_name;
            /**
             * false unless the reply or setTitle sets it, so an item is a plain record by default.
             */
            private boolean title;
            /**
             * Only setMerch_name writes it, and no getter in this class reads it back.
             */
            private String merch_name;

            public String getAmount() {
                return amount;
            }

            public String getBalance() {
                return balance;
            }

            public String getOrder_id() {
                return order_id;
            }

            public int getStatus() {
                return status;
            }

            public String getTrans_date() {
                return trans_date;
            }

            public String getTrans_month() {
                return trans_month;
            }

            public String getType_name() {
                return type_name;
            }

            public boolean isTitle() {
                return title;
            }

            public void setMerch_name(String merch_name) {
                this.merch_name = merch_name;
            }

            public void setTitle(boolean title) {
                this.title = title;
            }

            public void setTrans_month(String trans_month) {
                this.trans_month = trans_month;
            }
        }
    }
}

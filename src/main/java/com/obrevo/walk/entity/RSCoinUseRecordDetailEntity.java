/*
 * Holds an error code and one coin use record: merchant name, order id, transaction and end dates,
 * and total_amount alongside a_amount and b_amount.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getRSCoinUseRecordDetail.
 */
public class RSCoinUseRecordDetailEntity {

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
         * All amounts are strings, so nothing here checks that a_amount and b_amount add up to
         * total_amount; for example 10 and 5 against 15 must be parsed and summed by the caller.
         */
        private String a_amount;
        private String b_amount;
        private String end_date;
        private String merch_name;
        private String order_id;
        private String total_amount;
        private String trans_date;

        public String getA_amount() {
            return a_amount;
        }

        public String getB_amount() {
            return b_amount;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getMerch_name() {
            return merch_name;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTrans_date() {
            return trans_date;
        }
    }
}

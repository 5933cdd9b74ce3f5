/*
 * Holds an error code and a coin summary: total_amount, a_amount, b_amount and have_rsb as
 * strings, expire_3 as a string and expire_6 as an amount with an end date, plus a list of lots
 * each with amount, end date and an is_soon_expire value.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getRSCoinDetail.
 */
public class RSCoinDetailEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private String a_amount;
        private String b_amount;
        /**
         * expire_3 is a bare string while expire_6 is an object, so they are read differently:
         * getExpire_3 directly, getExpire_6 then getAmount and getEnd_date after a null check.
         */
        private String expire_3;
        private Expire_6Bean expire_6;
        private String have_rsb;
        private List<RsqListBean> rsqList;
        private String total_amount;

        public String getA_amount() {
            return a_amount;
        }

        public String getB_amount() {
            return b_amount;
        }

        public String getExpire_3() {
            return expire_3;
        }

        public Expire_6Bean getExpire_6() {
            return expire_6;
        }

        public String getHave_rsb() {
            return have_rsb;
        }

        public List<RsqListBean> getRsqList() {
            return rsqList;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public static class Expire_6Bean {

            private String amount;
            private String end_date;

            public String getAmount() {
                return amount;
            }

            public String getEnd_date() {
                return end_date;
            }
        }

        public static class RsqListBean {

            private String amount;
            private String end_date;
            /**
             * is_soon_expire is a string, not a boolean, so it must be compared as text.
             */
            private String is_soon_expire;

            public String getAmount() {
                return amount;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getIs_soon_expire() {
                return is_soon_expire;
            }
        }
    }
}

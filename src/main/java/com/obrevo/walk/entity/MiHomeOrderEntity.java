/*
 * Holds the prepay reply: a string error code, a message, and an order block with the order
 * number, name, pay amount and a signature.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.miHomePrePay.
 */
public class MiHomeOrderEntity {

    private DataBean data;
    /**
     * errcode is a String here, unlike the int codes of the other replies, so it must be compared
     * as text.
     */
    private String errcode;
    private String message;

    public DataBean getData() {
        return data;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        /**
         * The inner data field is an untyped Object, so callers must check its runtime type before
         * use.
         */
        private Object data;
        private OrderDataBean orderData;
        private String sign;

        public Object getData() {
            return data;
        }

        public OrderDataBean getOrderData() {
            return orderData;
        }

        public String getSign() {
            return sign;
        }

        public static class OrderDataBean {

            private String decRsCountPay;
            private String orderName;
            private String orderNo;

            public String getDecRsCountPay() {
                return decRsCountPay;
            }

            public String getOrderName() {
                return orderName;
            }

            public String getOrderNo() {
                return orderNo;
            }
        }
    }
}

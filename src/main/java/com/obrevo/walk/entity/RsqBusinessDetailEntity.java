/*
 * Holds one business detail record with errcode and message: amount, create time, end date,
 * merchant name, order id and service type, all as text. Its DataBean is the base of
 * SxRightDetailEntity.DataBean, so adding, removing or renaming a field here changes that reply's
 * data too.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getRSQBusinessDetail.
 */
public class RsqBusinessDetailEntity {

    private DataBean data;
    private int errcode;
    private String message;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        /**
         * Text, so parse it before any arithmetic.
         */
        private String amount;
        private String createTime;
        private String endDate;
        private String merchName;
        private String orderId;
        private String serviceType;

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getMerchName() {
            return merchName;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getServiceType() {
            return serviceType;
        }
    }
}

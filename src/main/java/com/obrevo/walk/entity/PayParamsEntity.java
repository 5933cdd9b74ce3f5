/*
 * Holds a nested, mutable set of order and payment values with no behaviour of its own: every
 * member is a private field read and written through a plain getter and setter. The outer object
 * carries order identifiers and a PayVOBean, which in turn groups a DataBean, an OrderDataBean and
 * a sign string, so callers reach values by chaining, for example
 * getPayVO().getData().getAmount(). Nothing checks, converts or links the values, and no call
 * order is required. Any nested bean that was never set reads as null, though, so such a chain
 * throws NullPointerException until each level has been assigned.
 */
package com.obrevo.walk.entity;

/**
 * Top level of the structure; only reference types are declared here, so a new instance has every
 * field null.
 */
public class PayParamsEntity {

    private String from;
    private String moduleType;
    /**
     * orderId is held here and again in DataBean and OrderDataBean; the three copies are separate
     * fields, so setting one leaves the others unchanged, and a caller that needs them equal must
     * set each one.
     */
    private String orderId;
    private String orderNo;
    private String orderType;
    /**
     * payVO is the only link to the nested payment data; it stays null until setPayVO is called,
     * and the setter stores the given reference, so later changes made through that object show
     * here too.
     */
    private PayVOBean payVO;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public PayVOBean getPayVO() {
        return payVO;
    }

    public void setPayVO(PayVOBean payVO) {
        this.payVO = payVO;
    }

    /**
     * Declared static, so it can be built on its own as new PayParamsEntity.PayVOBean() without an
     * outer instance and then attached with setPayVO.
     */
    public static class PayVOBean {

        private DataBean data;
        private OrderDataBean orderData;
        /**
         * sign is kept as an opaque string; nothing in this type computes it or compares it
         * against data or orderData.
         */
        private String sign;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public OrderDataBean getOrderData() {
            return orderData;
        }

        public void setOrderData(OrderDataBean orderData) {
            this.orderData = orderData;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * Flat group of payment request values; amount and requestTime are int, so they start at 0
         * rather than null and cannot tell an unset value from a real zero, while the other fields
         * start at null.
         */
        public static class DataBean {

            /**
             * amount is a whole number held in an int, so a caller converting from a wider or
             * decimal source must fit the value into the int range (at most 2147483647) before
             * calling setAmount.
             */
            private int amount;
            private String channelId;
            private String merchId;
            private String notifyURL;
            private String orderId;
            private String phone;
            /**
             * requestTime is an int while transTime beside it is a String; neither is derived from
             * the other, and a time value that needs more than 32 bits cannot be stored in
             * requestTime.
             */
            private int requestTime;
            private String transTime;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getMerchId() {
                return merchId;
            }

            public void setMerchId(String merchId) {
                this.merchId = merchId;
            }

            public String getNotifyURL() {
                return notifyURL;
            }

            public void setNotifyURL(String notifyURL) {
                this.notifyURL = notifyURL;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getRequestTime() {
                return requestTime;
            }

            public void setRequestTime(int requestTime) {
                this.requestTime = requestTime;
            }

            public String getTransTime() {
                return transTime;
            }

            public void setTransTime(String transTime) {
                this.transTime = transTime;
            }
        }

        /**
         * Wide group of order values in which most amounts are Strings, so any arithmetic on
         * orderSum, paySum, serviceSum and the rs-prefixed fields needs parsing by the caller, and
         * null means the value was never set.
         */
        public static class OrderDataBean {

            private String canPayable;
            private String channelId;
            private String couponCount;
            private String decRsCount;
            private String decRsCountPay;
            private String endTime;
            /**
             * The is...Pay flags are ints, so each starts at 0 and can hold any int; nothing here
             * restricts them to 0 and 1, while isBack and isCoupon next to them are Strings.
             */
            private int isAliPay;
            private String isBack;
            private int isBaiduPay;
            private String isCoupon;
            private int isRSCoinPay;
            private int isWeixinPay;
            private String lineDownPay;
            private String merchId;
            private String orderId;
            private String orderName;
            private String orderNo;
            private String orderSum;
            /**
             * orderType is declared as Object, unlike the String orderType on the outer class, so
             * a reader must check the runtime type before casting; an unexpected type fails with
             * ClassCastException at the cast.
             */
            private Object orderType;
            private String paySum;
            private String rsDiscount;
            private String rsPrice;
            private String rsRealPay;
            private String serviceSum;
            private String startTime;
            private String userId;

            public String getCanPayable() {
                return canPayable;
            }

            public void setCanPayable(String canPayable) {
                this.canPayable = canPayable;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getCouponCount() {
                return couponCount;
            }

            public void setCouponCount(String couponCount) {
                this.couponCount = couponCount;
            }

            public String getDecRsCount() {
                return decRsCount;
            }

            public void setDecRsCount(String decRsCount) {
                this.decRsCount = decRsCount;
            }

            public String getDecRsCountPay() {
                return decRsCountPay;
            }

            public void setDecRsCountPay(String decRsCountPay) {
                this.decRsCountPay = decRsCountPay;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getIsAliPay() {
                return isAliPay;
            }

            public void setIsAliPay(int isAliPay) {
                this.isAliPay = isAliPay;
            }

            public String getIsBack() {
                return isBack;
            }

            public void setIsBack(String isBack) {
                this.isBack = isBack;
            }

            public int getIsBaiduPay() {
                return isBaiduPay;
            }

            public void setIsBaiduPay(int isBaiduPay) {
                this.isBaiduPay = isBaiduPay;
            }

            public String getIsCoupon() {
                return isCoupon;
            }

            public void setIsCoupon(String isCoupon) {
                this.isCoupon = isCoupon;
            }

            public int getIsRSCoinPay() {
                return isRSCoinPay;
            }

            public void setIsRSCoinPay(int isRSCoinPay) {
                this.isRSCoinPay = isRSCoinPay;
            }

            public int getIsWeixinPay() {
                return isWeixinPay;
            }

            public void setIsWeixinPay(int isWeixinPay) {
                this.isWeixinPay = isWeixinPay;
            }

            public String getLineDownPay() {
                return lineDownPay;
            }

            public void setLineDownPay(String lineDownPay) {
                this.lineDownPay = lineDownPay;
            }

            public String getMerchId() {
                return merchId;
            }

            public void setMerchId(String merchId) {
                this.merchId = merchId;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderName() {
                return orderName;
            }

            public void setOrderName(String orderName) {
                this.orderName = orderName;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderSum() {
                return orderSum;
            }

            public void setOrderSum(String orderSum) {
                this.orderSum = orderSum;
            }

            /**
             * Returns the stored Object as is, with no conversion to the String form that
             * PayParamsEntity.getOrderType returns.
             */
            public Object getOrderType() {
                return orderType;
            }

            public void setOrderType(Object orderType) {
                this.orderType = orderType;
            }

            public String getPaySum() {
                return paySum;
            }

            public void setPaySum(String paySum) {
                this.paySum = paySum;
            }

            public String getRsDiscount() {
                return rsDiscount;
            }

            public void setRsDiscount(String rsDiscount) {
                this.rsDiscount = rsDiscount;
            }

            public String getRsPrice() {
                return rsPrice;
            }

            public void setRsPrice(String rsPrice) {
                this.rsPrice = rsPrice;
            }

            public String getRsRealPay() {
                return rsRealPay;
            }

            public void setRsRealPay(String rsRealPay) {
                this.rsRealPay = rsRealPay;
            }

            public String getServiceSum() {
                return serviceSum;
            }

            public void setServiceSum(String serviceSum) {
                this.serviceSum = serviceSum;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}

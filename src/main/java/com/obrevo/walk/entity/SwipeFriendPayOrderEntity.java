/*
 * Holds a nested, mutable pay-order result in layers: outer status fields (errcode, message,
 * success) wrap a DataBeanX, which carries an order number and a PayVOBean. The PayVOBean in turn
 * groups an OrderDataBean and a DataBean, plus loose orderNo and sign values. Every setter stores
 * the given value or reference directly and every getter returns that same reference, so objects
 * reached through getters are shared rather than copied. No method validates, converts or
 * cross-checks anything, and no call order is required. A fresh instance has every reference null,
 * every int 0 and every boolean false.
 */
package com.obrevo.walk.entity;

public class SwipeFriendPayOrderEntity {

    /**
     * errcode and success are independent fields that nothing here keeps consistent, so a new
     * instance reads errcode 0 with success false until each is set on its own.
     */
    private int errcode;
    private String message;
    /**
     * Null until setData is called; code walking data.payVO.orderData must null-check each level,
     * since any link may be absent.
     */
    private DataBeanX data;
    private boolean success;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, so changes made to the returned DataBeanX are visible
     * through this object too.
     */
    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so it can be created as new SwipeFriendPayOrderEntity.DataBeanX()
     * without an outer instance and attached later with setData.
     */
    public static class DataBeanX {

        /**
         * String here, while PayVOBean.orderNo is Object and OrderDataBean.orderNo is String;
         * these are three separate fields, and nothing copies one into another.
         */
        private String orderNo;
        private PayVOBean payVO;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public PayVOBean getPayVO() {
            return payVO;
        }

        /**
         * Keeps the caller's reference, so later edits to the passed PayVOBean remain visible
         * through getPayVO.
         */
        public void setPayVO(PayVOBean payVO) {
            this.payVO = payVO;
        }

        /**
         * Groups two typed sub-records with two untyped values; orderNo and sign are Object, so
         * whatever runtime type was assigned comes back unchanged and must be checked before
         * casting.
         */
        public static class PayVOBean {

            private OrderDataBean orderData;
            /**
             * This field's type is DataBean, a different class from the DataBeanX held in the
             * outer data field.
             */
            private DataBean data;
            private Object orderNo;
            private Object sign;

            public OrderDataBean getOrderData() {
                return orderData;
            }

            public void setOrderData(OrderDataBean orderData) {
                this.orderData = orderData;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            /**
             * Reads null unless setOrderNo was called on this PayVOBean itself; values set on
             * DataBeanX or OrderDataBean do not reach it.
             */
            public Object getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(Object orderNo) {
                this.orderNo = orderNo;
            }

            /**
             * Returns the value exactly as stored; casting it to String without an instanceof
             * check throws ClassCastException if another type was assigned.
             */
            public Object getSign() {
                return sign;
            }

            public void setSign(Object sign) {
                this.sign = sign;
            }

            /**
             * Most fields are declared Object and keep whatever was assigned, orderNo and
             * decRsCountPay are String, six flags are int and lineDownPay is boolean; no accessor
             * checks or converts a value.
             */
            public static class OrderDataBean {

                private Object orderId;
                private Object orderName;
                /**
                 * The sum and pay fields (orderSum, paySum, rsRealPay and similar) are Object, so
                 * this class does no arithmetic or rounding; a caller needing numbers must convert
                 * them itself.
                 */
                private Object orderSum;
                private Object canPayable;
                private Object rsPrice;
                private Object rsRightsBalance;
                private Object paySum;
                private Object rsRealPay;
                private String orderNo;
                private Object merchId;
                /**
                 * startTime and endTime are Object and never compared here, so nothing ensures
                 * startTime comes before endTime.
                 */
                private Object endTime;
                private Object startTime;
                private Object channelId;
                private Object orderType;
                private Object rsDiscount;
                private Object isBack;
                /**
                 * These six int fields default to 0 when never set, so an unset flag cannot be
                 * told apart from an explicit 0.
                 */
                private int isRSCoinPay;
                private int isCoupon;
                private int isAliPay;
                private int isWeixinPay;
                private int isBaiduPay;
                private int isRsRightsPay;
                /**
                 * Object rather than a numeric type, so a count read from here must be converted
                 * by the caller; it is null if never set.
                 */
                private Object couponCount;
                private Object serviceSum;
                private Object decRsCount;
                /**
                 * String, while decRsCount above is Object; the two are stored separately and
                 * neither is derived from the other.
                 */
                private String decRsCountPay;
                private Object rsRightsSum;
                private Object rsRightsPriceSum;
                /**
                 * Primitive boolean, so it reads false unless setLineDownPay(true) was called.
                 */
                private boolean lineDownPay;

                public Object getOrderId() {
                    return orderId;
                }

                public void setOrderId(Object orderId) {
                    this.orderId = orderId;
                }

                public Object getOrderName() {
                    return orderName;
                }

                public void setOrderName(Object orderName) {
                    this.orderName = orderName;
                }

                public Object getOrderSum() {
                    return orderSum;
                }

                public void setOrderSum(Object orderSum) {
                    this.orderSum = orderSum;
                }

                public Object getCanPayable() {
                    return canPayable;
                }

                public void setCanPayable(Object canPayable) {
                    this.canPayable = canPayable;
                }

                public Object getRsPrice() {
                    return rsPrice;
                }

                public void setRsPrice(Object rsPrice) {
                    this.rsPrice = rsPrice;
                }

                public Object getRsRightsBalance() {
                    return rsRightsBalance;
                }

                public void setRsRightsBalance(Object rsRightsBalance) {
                    this.rsRightsBalance = rsRightsBalance;
                }

                public Object getPaySum() {
                    return paySum;
                }

                public void setPaySum(Object paySum) {
                    this.paySum = paySum;
                }

                public Object getRsRealPay() {
                    return rsRealPay;
                }

                public void setRsRealPay(Object rsRealPay) {
                    this.rsRealPay = rsRealPay;
                }

                /**
                 * String here, unlike the Object-typed PayVOBean.orderNo; it returns only what
                 * setOrderNo on this OrderDataBean stored.
                 */
                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public Object getMerchId() {
                    return merchId;
                }

                public void setMerchId(Object merchId) {
                    this.merchId = merchId;
                }

                public Object getEndTime() {
                    return endTime;
                }

                public void setEndTime(Object endTime) {
                    this.endTime = endTime;
                }

                public Object getStartTime() {
                    return startTime;
                }

                public void setStartTime(Object startTime) {
                    this.startTime = startTime;
                }

                public Object getChannelId() {
                    return channelId;
                }

                public void setChannelId(Object channelId) {
                    this.channelId = channelId;
                }

                public Object getOrderType() {
                    return orderType;
                }

                public void setOrderType(Object orderType) {
                    this.orderType = orderType;
                }

                public Object getRsDiscount() {
                    return rsDiscount;
                }

                public void setRsDiscount(Object rsDiscount) {
                    this.rsDiscount = rsDiscount;
                }

                public Object getIsBack() {
                    return isBack;
                }

                public void setIsBack(Object isBack) {
                    this.isBack = isBack;
                }

                public int getIsRSCoinPay() {
                    return isRSCoinPay;
                }

                public void setIsRSCoinPay(int isRSCoinPay) {
                    this.isRSCoinPay = isRSCoinPay;
                }

                public int getIsCoupon() {
                    return isCoupon;
                }

                public void setIsCoupon(int isCoupon) {
                    this.isCoupon = isCoupon;
                }

                public int getIsAliPay() {
                    return isAliPay;
                }

                public void setIsAliPay(int isAliPay) {
                    this.isAliPay = isAliPay;
                }

                public int getIsWeixinPay() {
                    return isWeixinPay;
                }

                public void setIsWeixinPay(int isWeixinPay) {
                    this.isWeixinPay = isWeixinPay;
                }

                public int getIsBaiduPay() {
                    return isBaiduPay;
                }

                public void setIsBaiduPay(int isBaiduPay) {
                    this.isBaiduPay = isBaiduPay;
                }

                public int getIsRsRightsPay() {
                    return isRsRightsPay;
                }

                public void setIsRsRightsPay(int isRsRightsPay) {
                    this.isRsRightsPay = isRsRightsPay;
                }

                public Object getCouponCount() {
                    return couponCount;
                }

                public void setCouponCount(Object couponCount) {
                    this.couponCount = couponCount;
                }

                public Object getServiceSum() {
                    return serviceSum;
                }

                public void setServiceSum(Object serviceSum) {
                    this.serviceSum = serviceSum;
                }

                public Object getDecRsCount() {
                    return decRsCount;
                }

                public void setDecRsCount(Object decRsCount) {
                    this.decRsCount = decRsCount;
                }

                public String getDecRsCountPay() {
                    return decRsCountPay;
                }

                public void setDecRsCountPay(String decRsCountPay) {
                    this.decRsCountPay = decRsCountPay;
                }

                public Object getRsRightsSum() {
                    return rsRightsSum;
                }

                public void setRsRightsSum(Object rsRightsSum) {
                    this.rsRightsSum = rsRightsSum;
                }

                public Object getRsRightsPriceSum() {
                    return rsRightsPriceSum;
                }

                public void setRsRightsPriceSum(Object rsRightsPriceSum) {
                    this.rsRightsPriceSum = rsRightsPriceSum;
                }

                public boolean isLineDownPay() {
                    return lineDownPay;
                }

                public void setLineDownPay(boolean lineDownPay) {
                    this.lineDownPay = lineDownPay;
                }
            }

            /**
             * Holds orderId, phone and channelId as String and the other four fields as Object; it
             * has no link to OrderDataBean, and each field is written only through its own setter.
             */
            public static class DataBean {

                private Object transTime;
                /**
                 * String here while OrderDataBean.orderId is Object; the two are independent, so
                 * setting one leaves the other unchanged.
                 */
                private String orderId;
                private String phone;
                /**
                 * Typed Object, not String; whatever is stored is returned as is, and nothing here
                 * parses or checks it.
                 */
                private Object notifyURL;
                private String channelId;
                private Object merchId;
                private Object codeId;

                public Object getTransTime() {
                    return transTime;
                }

                public void setTransTime(Object transTime) {
                    this.transTime = transTime;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                /**
                 * Returns the String exactly as stored, with no formatting or masking applied
                 * here.
                 */
                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public Object getNotifyURL() {
                    return notifyURL;
                }

                public void setNotifyURL(Object notifyURL) {
                    this.notifyURL = notifyURL;
                }

                public String getChannelId() {
                    return channelId;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                public Object getMerchId() {
                    return merchId;
                }

                public void setMerchId(Object merchId) {
                    this.merchId = merchId;
                }

                public Object getCodeId() {
                    return codeId;
                }

                public void setCodeId(Object codeId) {
                    this.codeId = codeId;
                }
            }
        }
    }
}

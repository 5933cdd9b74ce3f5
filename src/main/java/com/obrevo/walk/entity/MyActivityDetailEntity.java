/*
 * Holds three layers of mutable beans that store values without checking them.
 * MyActivityDetailEntity carries status values and one DataBean. DataBean carries order and signup
 * values and one ActivityBean. ActivityBean carries its own fields. No method computes, validates
 * or converts anything: each getter returns its field as stored and each setter overwrites it, so
 * callers read back exactly what was assigned. Nothing is initialised, so before any setter runs,
 * ints read 0, booleans read false and references read null. A reader walks down through getData()
 * and then getActivity(), and must handle a null at each step.
 */
package com.obrevo.walk.entity;

/**
 * Description:我的报名详情
 */

public class MyActivityDetailEntity {

    /**
     * Stored as given and never compared with anything in this class, so it reads 0 until
     * setErrcode is called.
     */
    private int errcode;
    /**
     * Typed Object, so whatever is assigned keeps its own runtime type and comes back as Object; a
     * caller must check the type before casting, and gets null when nothing was set.
     */
    private Object message;
    /**
     * The only route to the nested records; it is null until setData runs, so
     * getData().getActivity() on a fresh instance throws NullPointerException.
     */
    private DataBean data;
    /**
     * success and ok are two separate flags; no code keeps them equal to each other or consistent
     * with errcode, and each starts as false.
     */
    private boolean success;
    /**
     * Read through isOk rather than getOk, following the JavaBeans rule that a primitive boolean
     * getter uses the is prefix.
     */
    private boolean ok;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference itself without copying, so later changes made through that DataBean are
     * also seen through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns false both when setSuccess(false) was called and when it was never called; the two
     * cases cannot be told apart here.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    /**
     * Static nested, so it is created as new MyActivityDetailEntity.DataBean() without an outer
     * instance and holds no reference to one.
     */
    public static class DataBean {

        /**
         * A plain int with no range check; any value, negative included, is stored, and 0 is what
         * an unset field reports.
         */
        private int activityAndOrderStatus;
        /**
         * Object here, while ActivityBean.activityStatusName is a String, so the two same-named
         * values need a cast before they can be compared.
         */
        private Object activityStatusName;
        /**
         * Kept apart from ActivityBean.themeId; no code copies or compares the two, so they can
         * differ.
         */
        private int activityThemeId;
        private String activityThemeName;
        private Object agentStatus;
        private Object applyRefund;
        private Object attendance;
        /**
         * Object here but String in ActivityBean, so the two cancelCause values are read with
         * different getter return types.
         */
        private Object cancelCause;
        /**
         * Any int is accepted; no set of allowed values is enforced by this class.
         */
        private int channelType;
        private int commentCount;
        /**
         * Object here, String in ActivityBean; each bean holds its own value.
         */
        private Object companyName;
        private Object count;
        /**
         * A String stored as given, with no parsing or format check; comparing two dates means
         * parsing them first. createDateStr is a separate Object field, and setting one never
         * updates the other.
         */
        private String createDate;
        private Object createDateStr;
        private Object discountAmount;
        /**
         * startDate and endDate are Object in this bean but String in ActivityBean.
         */
        private Object endDate;
        /**
         * An int in both beans, each set on its own; DataBean.free and ActivityBean.free can hold
         * different numbers.
         */
        private int free;
        /**
         * An int here but a String in ActivityBean, so getId() on the two beans returns different
         * types: an unset DataBean id reads 0, while an unset ActivityBean id reads null.
         */
        private int id;
        /**
         * Named with an is prefix but typed Object, so its accessors are getIsBack and setIsBack,
         * and its value need not be a Boolean.
         */
        private Object isBack;
        private String lastModifiedDate;
        private Object merchCancelTime;
        private Object merchId;
        private int number;
        private Object operationRefundCause;
        private Object operationRefundPicUrl;
        /**
         * A String kept apart from the int id; neither is derived from the other.
         */
        private String orderNo;
        /**
         * orderStatus is an int and orderStatusName is an Object; nothing keeps the name matched
         * to the number.
         */
        private int orderStatus;
        private Object orderStatusName;
        private Object paid;
        private Object payCallbackTime;
        private Object payment;
        private Object paymentName;
        /**
         * price, paid, realPaid, refund, sum, discountAmount and reducedAmount are all Object
         * here, so no arithmetic is possible without a cast, and no code checks that, say,
         * realPaid equals paid minus discountAmount.
         */
        private Object price;
        /**
         * productId and productName are independent; setting one leaves the other unchanged.
         */
        private int productId;
        private String productName;
        private Object projectName;
        private Object realPaid;
        private Object reducedAmount;
        private Object refund;
        private Object refundOrderName;
        /**
         * Object, unlike orderStatus and signupStatus, which are int.
         */
        private Object refundStatus;
        private Object releaseStatus;
        private Object remark;
        /**
         * signupName and signupPhone are plain Strings; no length or format rule is applied, and
         * an empty string is kept as is.
         */
        private String signupName;
        private String signupPhone;
        /**
         * An int here but an Object in ActivityBean; signupStatusName is a separate String, not
         * computed from this number.
         */
        private int signupStatus;
        private String signupStatusName;
        private Object startDate;
        private Object sum;
        /**
         * Object in this bean, int in ActivityBean.
         */
        private Object targetUser;
        private Object userCancelTime;
        /**
         * A String, while id and productId are int.
         */
        private String userId;

        /**
         * Returns 0 when setId was never called, which looks the same as an id of 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getActivityThemeId() {
            return activityThemeId;
        }

        public void setActivityThemeId(int activityThemeId) {
            this.activityThemeId = activityThemeId;
        }

        public String getActivityThemeName() {
            return activityThemeName;
        }

        public void setActivityThemeName(String activityThemeName) {
            this.activityThemeName = activityThemeName;
        }

        public String getSignupName() {
            return signupName;
        }

        public void setSignupName(String signupName) {
            this.signupName = signupName;
        }

        public String getSignupPhone() {
            return signupPhone;
        }

        public void setSignupPhone(String signupPhone) {
            this.signupPhone = signupPhone;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Returns the int as set; nothing ties it to ActivityBean.totalNumber or peopleCount.
         */
        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        /**
         * Returns whatever object was assigned, or null; the caller decides how to read it.
         */
        public Object getAttendance() {
            return attendance;
        }

        public void setAttendance(Object attendance) {
            this.attendance = attendance;
        }

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public Object getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(Object refundStatus) {
            this.refundStatus = refundStatus;
        }

        public int getSignupStatus() {
            return signupStatus;
        }

        public void setSignupStatus(int signupStatus) {
            this.signupStatus = signupStatus;
        }

        /**
         * Returns Object, so reading it as a number needs a cast to whatever type was assigned.
         */
        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getPaid() {
            return paid;
        }

        public void setPaid(Object paid) {
            this.paid = paid;
        }

        public Object getRealPaid() {
            return realPaid;
        }

        public void setRealPaid(Object realPaid) {
            this.realPaid = realPaid;
        }

        public Object getRefund() {
            return refund;
        }

        public void setRefund(Object refund) {
            this.refund = refund;
        }

        public Object getSum() {
            return sum;
        }

        public void setSum(Object sum) {
            this.sum = sum;
        }

        public Object getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(Object discountAmount) {
            this.discountAmount = discountAmount;
        }

        public Object getReducedAmount() {
            return reducedAmount;
        }

        public void setReducedAmount(Object reducedAmount) {
            this.reducedAmount = reducedAmount;
        }

        public Object getPayment() {
            return payment;
        }

        public void setPayment(Object payment) {
            this.payment = payment;
        }

        /**
         * Returns the raw int with no mapping to a name.
         */
        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public Object getUserCancelTime() {
            return userCancelTime;
        }

        public void setUserCancelTime(Object userCancelTime) {
            this.userCancelTime = userCancelTime;
        }

        public Object getMerchCancelTime() {
            return merchCancelTime;
        }

        public void setMerchCancelTime(Object merchCancelTime) {
            this.merchCancelTime = merchCancelTime;
        }

        public Object getPayCallbackTime() {
            return payCallbackTime;
        }

        public void setPayCallbackTime(Object payCallbackTime) {
            this.payCallbackTime = payCallbackTime;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getCancelCause() {
            return cancelCause;
        }

        public void setCancelCause(Object cancelCause) {
            this.cancelCause = cancelCause;
        }

        /**
         * Returns the stored Object; a caller using it as a flag must handle null and any type
         * that was assigned.
         */
        public Object getIsBack() {
            return isBack;
        }

        public void setIsBack(Object isBack) {
            this.isBack = isBack;
        }

        public Object getAgentStatus() {
            return agentStatus;
        }

        public void setAgentStatus(Object agentStatus) {
            this.agentStatus = agentStatus;
        }

        public Object getMerchId() {
            return merchId;
        }

        public void setMerchId(Object merchId) {
            this.merchId = merchId;
        }

        public Object getCount() {
            return count;
        }

        public void setCount(Object count) {
            this.count = count;
        }

        public Object getCompanyName() {
            return companyName;
        }

        public void setCompanyName(Object companyName) {
            this.companyName = companyName;
        }

        public Object getProjectName() {
            return projectName;
        }

        public void setProjectName(Object projectName) {
            this.projectName = projectName;
        }

        /**
         * Independent of getCreateDate; after only setCreateDate("x") runs, this still returns
         * null.
         */
        public Object getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(Object createDateStr) {
            this.createDateStr = createDateStr;
        }

        public Object getApplyRefund() {
            return applyRefund;
        }

        public void setApplyRefund(Object applyRefund) {
            this.applyRefund = applyRefund;
        }

        public Object getOperationRefundCause() {
            return operationRefundCause;
        }

        public void setOperationRefundCause(Object operationRefundCause) {
            this.operationRefundCause = operationRefundCause;
        }

        public Object getOperationRefundPicUrl() {
            return operationRefundPicUrl;
        }

        public void setOperationRefundPicUrl(Object operationRefundPicUrl) {
            this.operationRefundPicUrl = operationRefundPicUrl;
        }

        public Object getTargetUser() {
            return targetUser;
        }

        public void setTargetUser(Object targetUser) {
            this.targetUser = targetUser;
        }

        public Object getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(Object orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public Object getRefundOrderName() {
            return refundOrderName;
        }

        public void setRefundOrderName(Object refundOrderName) {
            this.refundOrderName = refundOrderName;
        }

        public Object getActivityStatusName() {
            return activityStatusName;
        }

        public void setActivityStatusName(Object activityStatusName) {
            this.activityStatusName = activityStatusName;
        }

        /**
         * Returns the stored String, which is not derived from getSignupStatus.
         */
        public String getSignupStatusName() {
            return signupStatusName;
        }

        public void setSignupStatusName(String signupStatusName) {
            this.signupStatusName = signupStatusName;
        }

        /**
         * Returns the raw int; no method combines activity and order state to produce it.
         */
        public int getActivityAndOrderStatus() {
            return activityAndOrderStatus;
        }

        public void setActivityAndOrderStatus(int activityAndOrderStatus) {
            this.activityAndOrderStatus = activityAndOrderStatus;
        }

        public Object getPaymentName() {
            return paymentName;
        }

        public void setPaymentName(Object paymentName) {
            this.paymentName = paymentName;
        }

        public Object getReleaseStatus() {
            return releaseStatus;
        }

        public void setReleaseStatus(Object releaseStatus) {
            this.releaseStatus = releaseStatus;
        }

        public Object getStartDate() {
            return startDate;
        }

        public void setStartDate(Object startDate) {
            this.startDate = startDate;
        }

        public Object getEndDate() {
            return endDate;
        }

        public void setEndDate(Object endDate) {
            this.endDate = endDate;
        }

        /**
         * Declared after the accessors, which has no effect in Java; it is null until setActivity
         * runs, so getActivity() needs a null check.
         */
        private ActivityBean activity;

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        /**
         * Returns the same ActivityBean reference that was stored, so edits to it are shared by
         * every holder of this DataBean.
         */
        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        /**
         * Static nested inside DataBean and written as
         * MyActivityDetailEntity.DataBean.ActivityBean; it can be built and filled on its own.
         */
        public static class ActivityBean {

            /**
             * Stored as one String of any length; no trimming or escaping is done.
             */
            private String activityDetail;
            private int activityPageSort;
            private Object activityStatus;
            private String activityStatusName;
            private String activitySummary;
            private String addr;
            private Object avgStar;
            /**
             * canAliPay, canRsRightsPay, canRscoinPay and canWeixinPay are four independent ints;
             * nothing limits them to 0 or 1 or requires any of them to be non-zero.
             */
            private int canAliPay;
            private int canRsRightsPay;
            private int canRscoinPay;
            private int canWeixinPay;
            private String cancelCause;
            private Object cancelCount;
            /**
             * cityId is an int and cityName is an Object; the name is not looked up from the id.
             */
            private int cityId;
            private Object cityName;
            private Object commentRatio;
            private String companyName;
            private String contactsName;
            private String contactsPhone;
            private String createDate;
            /**
             * deadline is a String and deadlineTimeStamp is an Object, held separately; the same
             * split applies to startDate/startDateTimeStamp and endDate/endDateTimeStamp, and
             * setting one of a pair never changes the other.
             */
            private String deadline;
            private Object deadlineTimeStamp;
            private String detailImg;
            private String endDate;
            private Object endDateTimeStamp;
            private int free;
            private String h5DetailUrl;
            private Object hasFinished;
            private String headImg;
            /**
             * homePage, homePageSort and homePageImg are stored only; no sorting or selection by
             * homePageSort happens in this class.
             */
            private int homePage;
            private String homePageImg;
            private int homePageSort;
            /**
             * A String here, unlike DataBean's int id, and null when unset.
             */
            private String id;
            private String lastModifiedDate;
            /**
             * maxPersonNum, peopleBaseCount, peopleCount, totalNumber and totalAttendance are
             * separate ints with no checks between them; for example, maxPersonNum 20 and
             * peopleCount 25 are both stored and returned as set.
             */
            private int maxPersonNum;
            private String name;
            private Object orderId;
            private int peopleBaseCount;
            private int peopleCount;
            /**
             * A String, so a caller that needs a number must parse it; an unset price reads null
             * rather than 0.
             */
            private String price;
            private String projectName;
            private String releaseDate;
            private String releaseOperator;
            private Object scanCount;
            private Object signupQRcodeUrl;
            private Object signupStatus;
            private String startDate;
            private Object startDateTimeStamp;
            /**
             * An int that is separate from activityStatus (an Object) and activityStatusName (a
             * String); none is computed from another.
             */
            private int status;
            /**
             * An int here, but an Object in DataBean.
             */
            private int targetUser;
            private int themeId;
            private String themeName;
            private int totalAttendance;
            private int totalNumber;

            /**
             * Returns null when unset, whereas DataBean.getId returns 0.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getThemeId() {
                return themeId;
            }

            public void setThemeId(int themeId) {
                this.themeId = themeId;
            }

            public String getThemeName() {
                return themeName;
            }

            public void setThemeName(String themeName) {
                this.themeName = themeName;
            }

            public int getCityId() {
                return cityId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getDetailImg() {
                return detailImg;
            }

            public void setDetailImg(String detailImg) {
                this.detailImg = detailImg;
            }

            public int getHomePage() {
                return homePage;
            }

            public void setHomePage(int homePage) {
                this.homePage = homePage;
            }

            public int getHomePageSort() {
                return homePageSort;
            }

            public void setHomePageSort(int homePageSort) {
                this.homePageSort = homePageSort;
            }

            public String getHomePageImg() {
                return homePageImg;
            }

            public void setHomePageImg(String homePageImg) {
                this.homePageImg = homePageImg;
            }

            /**
             * Returns the String as stored; an empty string is passed back unchanged.
             */
            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public int getTargetUser() {
                return targetUser;
            }

            public void setTargetUser(int targetUser) {
                this.targetUser = targetUser;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * Returns this bean's own value, which may differ from DataBean.getFree.
             */
            public int getFree() {
                return free;
            }

            public void setFree(int free) {
                this.free = free;
            }

            /**
             * No comparison with getPeopleCount is made, so a count above this limit is returned
             * without complaint.
             */
            public int getMaxPersonNum() {
                return maxPersonNum;
            }

            public void setMaxPersonNum(int maxPersonNum) {
                this.maxPersonNum = maxPersonNum;
            }

            public String getContactsName() {
                return contactsName;
            }

            public void setContactsName(String contactsName) {
                this.contactsName = contactsName;
            }

            public String getContactsPhone() {
                return contactsPhone;
            }

            public void setContactsPhone(String contactsPhone) {
                this.contactsPhone = contactsPhone;
            }

            public String getDeadline() {
                return deadline;
            }

            public void setDeadline(String deadline) {
                this.deadline = deadline;
            }

            public String getReleaseDate() {
                return releaseDate;
            }

            public void setReleaseDate(String releaseDate) {
                this.releaseDate = releaseDate;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getReleaseOperator() {
                return releaseOperator;
            }

            public void setReleaseOperator(String releaseOperator) {
                this.releaseOperator = releaseOperator;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getCancelCause() {
                return cancelCause;
            }

            public void setCancelCause(String cancelCause) {
                this.cancelCause = cancelCause;
            }

            public int getActivityPageSort() {
                return activityPageSort;
            }

            public void setActivityPageSort(int activityPageSort) {
                this.activityPageSort = activityPageSort;
            }

            public int getCanAliPay() {
                return canAliPay;
            }

            public void setCanAliPay(int canAliPay) {
                this.canAliPay = canAliPay;
            }

            public int getCanWeixinPay() {
                return canWeixinPay;
            }

            public void setCanWeixinPay(int canWeixinPay) {
                this.canWeixinPay = canWeixinPay;
            }

            public int getCanRsRightsPay() {
                return canRsRightsPay;
            }

            public void setCanRsRightsPay(int canRsRightsPay) {
                this.canRsRightsPay = canRsRightsPay;
            }

            public int getCanRscoinPay() {
                return canRscoinPay;
            }

            public void setCanRscoinPay(int canRscoinPay) {
                this.canRscoinPay = canRscoinPay;
            }

            public Object getScanCount() {
                return scanCount;
            }

            public void setScanCount(Object scanCount) {
                this.scanCount = scanCount;
            }

            public Object getCancelCount() {
                return cancelCount;
            }

            public void setCancelCount(Object cancelCount) {
                this.cancelCount = cancelCount;
            }

            /**
             * Returns the stored int only; it is not computed from peopleBaseCount or
             * totalAttendance.
             */
            public int getPeopleCount() {
                return peopleCount;
            }

            public void setPeopleCount(int peopleCount) {
                this.peopleCount = peopleCount;
            }

            public int getPeopleBaseCount() {
                return peopleBaseCount;
            }

            public void setPeopleBaseCount(int peopleBaseCount) {
                this.peopleBaseCount = peopleBaseCount;
            }

            public int getTotalNumber() {
                return totalNumber;
            }

            public void setTotalNumber(int totalNumber) {
                this.totalNumber = totalNumber;
            }

            public int getTotalAttendance() {
                return totalAttendance;
            }

            public void setTotalAttendance(int totalAttendance) {
                this.totalAttendance = totalAttendance;
            }

            public String getActivityDetail() {
                return activityDetail;
            }

            public void setActivityDetail(String activityDetail) {
                this.activityDetail = activityDetail;
            }

            public String getActivitySummary() {
                return activitySummary;
            }

            public void setActivitySummary(String activitySummary) {
                this.activitySummary = activitySummary;
            }

            /**
             * Returns Object, so a caller treating it as a yes/no value must check for null and
             * for the assigned type.
             */
            public Object getHasFinished() {
                return hasFinished;
            }

            public void setHasFinished(Object hasFinished) {
                this.hasFinished = hasFinished;
            }

            public Object getCityName() {
                return cityName;
            }

            public void setCityName(Object cityName) {
                this.cityName = cityName;
            }

            /**
             * Returns the stored Object, independent of getStatus and getActivityStatusName.
             */
            public Object getActivityStatus() {
                return activityStatus;
            }

            public void setActivityStatus(Object activityStatus) {
                this.activityStatus = activityStatus;
            }

            public Object getCommentRatio() {
                return commentRatio;
            }

            public void setCommentRatio(Object commentRatio) {
                this.commentRatio = commentRatio;
            }

            public Object getAvgStar() {
                return avgStar;
            }

            public void setAvgStar(Object avgStar) {
                this.avgStar = avgStar;
            }

            public Object getOrderId() {
                return orderId;
            }

            public void setOrderId(Object orderId) {
                this.orderId = orderId;
            }

            public Object getSignupStatus() {
                return signupStatus;
            }

            public void setSignupStatus(Object signupStatus) {
                this.signupStatus = signupStatus;
            }

            public String getActivityStatusName() {
                return activityStatusName;
            }

            public void setActivityStatusName(String activityStatusName) {
                this.activityStatusName = activityStatusName;
            }

            /**
             * Returns the Object held in deadlineTimeStamp, which is unrelated to the String from
             * getDeadline unless both were set to match.
             */
            public Object getDeadlineTimeStamp() {
                return deadlineTimeStamp;
            }

            public void setDeadlineTimeStamp(Object deadlineTimeStamp) {
                this.deadlineTimeStamp = deadlineTimeStamp;
            }

            public Object getStartDateTimeStamp() {
                return startDateTimeStamp;
            }

            public void setStartDateTimeStamp(Object startDateTimeStamp) {
                this.startDateTimeStamp = startDateTimeStamp;
            }

            public Object getEndDateTimeStamp() {
                return endDateTimeStamp;
            }

            public void setEndDateTimeStamp(Object endDateTimeStamp) {
                this.endDateTimeStamp = endDateTimeStamp;
            }

            /**
             * Returns the String as set, with no check that it is a well-formed URL.
             */
            public String getH5DetailUrl() {
                return h5DetailUrl;
            }

            public void setH5DetailUrl(String h5DetailUrl) {
                this.h5DetailUrl = h5DetailUrl;
            }

            /**
             * Typed Object, unlike h5DetailUrl, which is a String, so a cast is needed before it
             * can be used as text.
             */
            public Object getSignupQRcodeUrl() {
                return signupQRcodeUrl;
            }

            public void setSignupQRcodeUrl(Object signupQRcodeUrl) {
                this.signupQRcodeUrl = signupQRcodeUrl;
            }

            /**
             * The String as stored; it is distinct from DataBean.lastModifiedDate, and neither is
             * refreshed when a setter runs.
             */
            public String getLastModifiedDate() {
                return lastModifiedDate;
            }

            public void setLastModifiedDate(String lastModifiedDate) {
                this.lastModifiedDate = lastModifiedDate;
            }
        }
    }
}

/*
 * Holds one result record: an int error code, a message that may be any object, two boolean flags
 * and a list of nested DataBean records, each carrying fifty-five loosely typed fields. Every
 * member is a private field read and written through a plain getter and setter pair, with no
 * validation, conversion or derived values, so whatever is stored is exactly what comes back. No
 * constructor is declared and nothing is final, so an instance starts with zero, false and null
 * defaults and can be filled by the setters in any order.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Outer holder whose only collection is data; the four scalar fields sit beside it and no method
 * here reads one field to compute another.
 */
public class MyActivityEntity {

    /**
     * Starts at 0 until setErrcode runs; no range is enforced, so a negative or very large int is
     * kept exactly as given.
     */
    private int errcode;
    /**
     * Declared as Object so it can hold a string, a number, a map or null; a caller must check the
     * runtime type before casting.
     */
    private Object message;
    /**
     * success and ok are separate flags and nothing keeps them in agreement, so one can be true
     * while the other is false.
     */
    private boolean success;
    private boolean ok;

    /**
     * Null until setData runs, so a caller that loops over getData on a fresh instance must check
     * for null first; an empty list stays empty and is not turned into null.
     */
    private List<DataBean> data;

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
     * Returns the held reference itself, so adding to or removing from the returned list changes
     * the list inside this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later edits the caller makes to that
     * list show up through getData; passing null clears it.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, so a record can be built without an outer instance, as in new
     * MyActivityEntity.DataBean(); its int fields default to 0 and cannot hold null, while its
     * String and Object fields default to null.
     */
    public static class DataBean {
        private String orderNo;
        /**
         * Being an int, an unset id reads as 0, which is indistinguishable from a stored id of 0.
         */
        private int id;
        private String createDate;
        private String name;
        /**
         * Object-typed fields such as this one accept any runtime type, so the value read back may
         * be a String, a Number or null depending on what was set.
         */
        private Object themeId;
        private Object themeName;
        /**
         * Plain int with no link to cityName; setting one never updates the other.
         */
        private int cityId;
        private String headImg;
        private String detailImg;
        private Object homePage;
        private Object homePageSort;
        private Object homePageImg;
        /**
         * Kept as raw text; nothing here parses it or checks that it comes before endDate or
         * deadline.
         */
        private String startDate;
        private String endDate;
        private String addr;
        private Object targetUser;
        private Object price;
        private Object free;
        private Object maxPersonNum;
        private Object contactsName;
        private Object contactsPhone;
        private String deadline;
        private Object releaseDate;
        /**
         * Any int is accepted; no set of allowed values is checked.
         */
        private int status;
        private Object releaseOperator;
        private Object companyName;
        private Object projectName;
        private Object cancelCause;
        private Object activityPageSort;
        /**
         * The four int fields whose names end in Pay each default to 0 and take any int, with no
         * check that the value is only 0 or 1.
         */
        private int canAliPay;
        private int canWeixinPay;
        private int canRsRightsPay;
        private int canRscoinPay;
        private Object scanCount;
        private Object cancelCount;
        /**
         * peopleCount, totalNumber and totalAttendance are independent ints; for example
         * totalAttendance 12 with totalNumber 10 is stored without complaint.
         */
        private int peopleCount;
        private Object peopleBaseCount;
        private int totalNumber;
        private int totalAttendance;
        private Object activityDetail;
        private Object activitySummary;
        private Object hasFinished;
        private Object cityName;
        private Object activityStatus;
        private Object commentRatio;
        private Object avgStar;
        /**
         * orderId and orderNo are separate Strings and nothing keeps them consistent with each
         * other.
         */
        private String orderId;
        /**
         * signupStatus, activityStatus and activityStatusName are set independently; none is
         * derived from another, so they can disagree.
         */
        private int signupStatus;
        private String activityStatusName;
        /**
         * The three TimeStamp fields are Object while the matching date fields are String, and
         * nothing keeps startDate and startDateTimeStamp in step.
         */
        private Object deadlineTimeStamp;
        private Object startDateTimeStamp;
        private Object endDateTimeStamp;
        private String h5DetailUrl;
        private Object signupQRcodeUrl;
        private Object lastModifiedDate;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * Returns 0 when setId was never called.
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getThemeId() {
            return themeId;
        }

        public void setThemeId(Object themeId) {
            this.themeId = themeId;
        }

        public Object getThemeName() {
            return themeName;
        }

        public void setThemeName(Object themeName) {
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

        public Object getHomePage() {
            return homePage;
        }

        public void setHomePage(Object homePage) {
            this.homePage = homePage;
        }

        public Object getHomePageSort() {
            return homePageSort;
        }

        public void setHomePageSort(Object homePageSort) {
            this.homePageSort = homePageSort;
        }

        public Object getHomePageImg() {
            return homePageImg;
        }

        public void setHomePageImg(Object homePageImg) {
            this.homePageImg = homePageImg;
        }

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

        public Object getTargetUser() {
            return targetUser;
        }

        public void setTargetUser(Object targetUser) {
            this.targetUser = targetUser;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getFree() {
            return free;
        }

        public void setFree(Object free) {
            this.free = free;
        }

        public Object getMaxPersonNum() {
            return maxPersonNum;
        }

        public void setMaxPersonNum(Object maxPersonNum) {
            this.maxPersonNum = maxPersonNum;
        }

        public Object getContactsName() {
            return contactsName;
        }

        public void setContactsName(Object contactsName) {
            this.contactsName = contactsName;
        }

        public Object getContactsPhone() {
            return contactsPhone;
        }

        public void setContactsPhone(Object contactsPhone) {
            this.contactsPhone = contactsPhone;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public Object getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(Object releaseDate) {
            this.releaseDate = releaseDate;
        }

        /**
         * Returns whatever int was last stored, 0 by default.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getReleaseOperator() {
            return releaseOperator;
        }

        public void setReleaseOperator(Object releaseOperator) {
            this.releaseOperator = releaseOperator;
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

        public Object getCancelCause() {
            return cancelCause;
        }

        public void setCancelCause(Object cancelCause) {
            this.cancelCause = cancelCause;
        }

        public Object getActivityPageSort() {
            return activityPageSort;
        }

        public void setActivityPageSort(Object activityPageSort) {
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
         * Returns the stored count directly; no total or sum is computed from the other count
         * fields.
         */
        public int getPeopleCount() {
            return peopleCount;
        }

        public void setPeopleCount(int peopleCount) {
            this.peopleCount = peopleCount;
        }

        public Object getPeopleBaseCount() {
            return peopleBaseCount;
        }

        public void setPeopleBaseCount(Object peopleBaseCount) {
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

        public Object getActivityDetail() {
            return activityDetail;
        }

        public void setActivityDetail(Object activityDetail) {
            this.activityDetail = activityDetail;
        }

        public Object getActivitySummary() {
            return activitySummary;
        }

        public void setActivitySummary(Object activitySummary) {
            this.activitySummary = activitySummary;
        }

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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getSignupStatus() {
            return signupStatus;
        }

        public void setSignupStatus(int signupStatus) {
            this.signupStatus = signupStatus;
        }

        public String getActivityStatusName() {
            return activityStatusName;
        }

        public void setActivityStatusName(String activityStatusName) {
            this.activityStatusName = activityStatusName;
        }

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

        public Object getH5DetailUrl() {
            return h5DetailUrl;
        }

        public void setH5DetailUrl(String h5DetailUrl) {
            this.h5DetailUrl = h5DetailUrl;
        }

        public Object getSignupQRcodeUrl() {
            return signupQRcodeUrl;
        }

        public void setSignupQRcodeUrl(Object signupQRcodeUrl) {
            this.signupQRcodeUrl = signupQRcodeUrl;
        }

        public Object getLastModifiedDate() {
            return lastModifiedDate;
        }

        /**
         * Last setter in the record; like the others it stores any object, null included, with no
         * check.
         */
        public void setLastModifiedDate(Object lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }
    }
}

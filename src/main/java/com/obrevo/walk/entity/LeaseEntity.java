/*
 * Holds a response envelope whose payload is a list of records, each carrying ids, a name, a
 * price, pictures, labels, numeric markers and many loosely typed extras. It only stores values:
 * every setter assigns its argument and every getter returns the field, with no conversion,
 * validation or derived values. A reader goes from getData() to each DataBean and then to
 * individual getters, checking for null at both steps and for the runtime type of any Object
 * field.
 */
package com.obrevo.walk.entity;

import java.util.List;

public class LeaseEntity {

    private int errcode;
    private Object message;
    private boolean success;
    private boolean ok;
    /**
     * Unlike the other envelopes in this package, data is a list of records; an unset list is
     * null, not empty, so iteration needs a null check first.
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
     * Returns the stored list reference itself, so adding or removing records through it changes
     * what later getData() calls see.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list without copying; later changes the caller makes to that list show
     * through this object.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record in the data list. Most fields are typed Object, which keeps whatever value was
     * assigned without conversion; only the few int, boolean and String fields have a fixed type,
     * so code reading an Object field has to check its runtime type before casting.
     */
    public static class DataBean {

        private Object absPriceMin;
        private Object appRedirectUrl;
        /**
         * int fields such as buyLimit default to 0, so a record where buyLimit was never set reads
         * the same as one explicitly set to 0.
         */
        private int buyLimit;
        private Object channelIdList;
        private Object channelIds;
        private Object channelNames;
        private int cityId;
        private Object cityName;
        private Object collectStatus;
        /**
         * createDate is a String while createDateString and lastModifiedDate are Object; the class
         * neither parses nor relates these date-like fields, so none is kept in step with another.
         */
        private String createDate;
        private Object createDateString;
        private Object decRsCount;
        private Object departureId;
        private Object details;
        private Object holidayThemeTypeId;
        /**
         * id is a String but cityId and managerId are ints, so id is compared as text with
         * equals() while the int ids are compared by value.
         */
        private String id;
        private Object img;
        /**
         * isAliPay, isWeixinPay and isBaiduPay are Object, not boolean, so a null result means
         * unset and any non-null value must be type-checked before use.
         */
        private Object isAliPay;
        /**
         * isBack and isRSCoinPay are ints rather than booleans, so their values are plain numbers
         * and the class gives them no true or false reading.
         */
        private int isBack;
        private Object isBaiduPay;
        private Object isBan;
        /**
         * The only boolean in this record; it defaults to false, so an unset isBuy is
         * indistinguishable from an explicit false.
         */
        private boolean isBuy;
        private Object isCoupon;
        private Object isPassengerTravel;
        private int isRSCoinPay;
        private Object isWeixinPay;
        /**
         * label through label3 are four separate untyped fields; none is derived from another, so
         * a change to one is not reflected in the others.
         */
        private Object label;
        private Object label1;
        private Object label2;
        private Object label3;
        private Object lastModifiedDate;
        private Object lastModifiedString;
        private int managerId;
        private Object managerName;
        /**
         * merchId is a String while merchName and merchantId are Object; the class ties no two of
         * them together.
         */
        private String merchId;
        private Object merchName;
        private Object merchantId;
        private String name;
        private Object orderPicPath;
        /**
         * Despite the name, a single String rather than a List; the class does not split or
         * inspect it.
         */
        private String picList;
        /**
         * priceMin is kept as text and absPriceMin as an untyped Object, so numeric use of either
         * needs a conversion the class does not provide.
         */
        private String priceMin;
        /**
         * proFlow, proNotice and proServiceDesc each sit beside an Id field of their own; the
         * class keeps each pair unlinked, so setting an Id does not fill or clear its companion.
         */
        private Object proFlow;
        private Object proFlowId;
        private Object proNotice;
        private Object proNoticeId;
        private Object proServiceDesc;
        private Object proServiceDescId;
        private Object productImg;
        /**
         * releaseStatus is an int with default 0 and no range check, so any int may be stored.
         */
        private int releaseStatus;
        private Object rsDiscount;
        private Object seeHouseFlag;
        private Object servicePhone;
        private Object sort;
        private Object sourceIds;
        private Object sourceVO;
        /**
         * state is untyped while releaseStatus is an int; the two are stored separately and never
         * compared here.
         */
        private Object state;
        private Object subHolidayThemeId;
        private String subhead;
        private Object travelDateId;
        private Object travelType;
        private Object travelTypeVO;
        private Object whetherSave;
        private Object whetherSaveCreateTime;

        /**
         * Accessors are declared in a different order from the fields; each getter simply returns
         * its field and each setter overwrites it, with no checks on null or range.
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

        public Object getHolidayThemeTypeId() {
            return holidayThemeTypeId;
        }

        public void setHolidayThemeTypeId(Object holidayThemeTypeId) {
            this.holidayThemeTypeId = holidayThemeTypeId;
        }

        public Object getSubHolidayThemeId() {
            return subHolidayThemeId;
        }

        public void setSubHolidayThemeId(Object subHolidayThemeId) {
            this.subHolidayThemeId = subHolidayThemeId;
        }

        public int getReleaseStatus() {
            return releaseStatus;
        }

        public void setReleaseStatus(int releaseStatus) {
            this.releaseStatus = releaseStatus;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public Object getDepartureId() {
            return departureId;
        }

        public void setDepartureId(Object departureId) {
            this.departureId = departureId;
        }

        public String getMerchId() {
            return merchId;
        }

        public void setMerchId(String merchId) {
            this.merchId = merchId;
        }

        public int getIsBack() {
            return isBack;
        }

        public void setIsBack(int isBack) {
            this.isBack = isBack;
        }

        public int getIsRSCoinPay() {
            return isRSCoinPay;
        }

        public void setIsRSCoinPay(int isRSCoinPay) {
            this.isRSCoinPay = isRSCoinPay;
        }

        public Object getIsPassengerTravel() {
            return isPassengerTravel;
        }

        public void setIsPassengerTravel(Object isPassengerTravel) {
            this.isPassengerTravel = isPassengerTravel;
        }

        public Object getSort() {
            return sort;
        }

        public void setSort(Object sort) {
            this.sort = sort;
        }

        public Object getLabel1() {
            return label1;
        }

        public void setLabel1(Object label1) {
            this.label1 = label1;
        }

        public Object getLabel2() {
            return label2;
        }

        public void setLabel2(Object label2) {
            this.label2 = label2;
        }

        public Object getLabel3() {
            return label3;
        }

        public void setLabel3(Object label3) {
            this.label3 = label3;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public String getSubhead() {
            return subhead;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public Object getTravelDateId() {
            return travelDateId;
        }

        public void setTravelDateId(Object travelDateId) {
            this.travelDateId = travelDateId;
        }

        public Object getIsCoupon() {
            return isCoupon;
        }

        public void setIsCoupon(Object isCoupon) {
            this.isCoupon = isCoupon;
        }

        public Object getIsAliPay() {
            return isAliPay;
        }

        public void setIsAliPay(Object isAliPay) {
            this.isAliPay = isAliPay;
        }

        public Object getIsWeixinPay() {
            return isWeixinPay;
        }

        public void setIsWeixinPay(Object isWeixinPay) {
            this.isWeixinPay = isWeixinPay;
        }

        public Object getIsBaiduPay() {
            return isBaiduPay;
        }

        public void setIsBaiduPay(Object isBaiduPay) {
            this.isBaiduPay = isBaiduPay;
        }

        public Object getCityName() {
            return cityName;
        }

        public void setCityName(Object cityName) {
            this.cityName = cityName;
        }

        public Object getOrderPicPath() {
            return orderPicPath;
        }

        public void setOrderPicPath(Object orderPicPath) {
            this.orderPicPath = orderPicPath;
        }

        /**
         * buyLimit accepts any int, including zero or negative values; nothing in this class
         * checks a quantity against it.
         */
        public int getBuyLimit() {
            return buyLimit;
        }

        public void setBuyLimit(int buyLimit) {
            this.buyLimit = buyLimit;
        }

        public int getManagerId() {
            return managerId;
        }

        public void setManagerId(int managerId) {
            this.managerId = managerId;
        }

        public Object getWhetherSave() {
            return whetherSave;
        }

        public void setWhetherSave(Object whetherSave) {
            this.whetherSave = whetherSave;
        }

        public Object getWhetherSaveCreateTime() {
            return whetherSaveCreateTime;
        }

        public void setWhetherSaveCreateTime(Object whetherSaveCreateTime) {
            this.whetherSaveCreateTime = whetherSaveCreateTime;
        }

        public Object getManagerName() {
            return managerName;
        }

        public void setManagerName(Object managerName) {
            this.managerName = managerName;
        }

        public Object getChannelIds() {
            return channelIds;
        }

        public void setChannelIds(Object channelIds) {
            this.channelIds = channelIds;
        }

        public Object getImg() {
            return img;
        }

        public void setImg(Object img) {
            this.img = img;
        }

        public Object getSeeHouseFlag() {
            return seeHouseFlag;
        }

        public void setSeeHouseFlag(Object seeHouseFlag) {
            this.seeHouseFlag = seeHouseFlag;
        }

        public Object getChannelNames() {
            return channelNames;
        }

        public void setChannelNames(Object channelNames) {
            this.channelNames = channelNames;
        }

        public Object getProductImg() {
            return productImg;
        }

        public void setProductImg(Object productImg) {
            this.productImg = productImg;
        }

        public Object getSourceIds() {
            return sourceIds;
        }

        public void setSourceIds(Object sourceIds) {
            this.sourceIds = sourceIds;
        }

        public Object getMerchName() {
            return merchName;
        }

        public void setMerchName(Object merchName) {
            this.merchName = merchName;
        }

        public Object getCreateDateString() {
            return createDateString;
        }

        public void setCreateDateString(Object createDateString) {
            this.createDateString = createDateString;
        }

        public Object getLastModifiedString() {
            return lastModifiedString;
        }

        public void setLastModifiedString(Object lastModifiedString) {
            this.lastModifiedString = lastModifiedString;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public Object getProServiceDesc() {
            return proServiceDesc;
        }

        public void setProServiceDesc(Object proServiceDesc) {
            this.proServiceDesc = proServiceDesc;
        }

        public Object getProFlow() {
            return proFlow;
        }

        public void setProFlow(Object proFlow) {
            this.proFlow = proFlow;
        }

        public Object getProNotice() {
            return proNotice;
        }

        public void setProNotice(Object proNotice) {
            this.proNotice = proNotice;
        }

        public Object getProServiceDescId() {
            return proServiceDescId;
        }

        public void setProServiceDescId(Object proServiceDescId) {
            this.proServiceDescId = proServiceDescId;
        }

        public Object getProFlowId() {
            return proFlowId;
        }

        public void setProFlowId(Object proFlowId) {
            this.proFlowId = proFlowId;
        }

        public Object getProNoticeId() {
            return proNoticeId;
        }

        public void setProNoticeId(Object proNoticeId) {
            this.proNoticeId = proNoticeId;
        }

        public Object getCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(Object collectStatus) {
            this.collectStatus = collectStatus;
        }

        /**
         * Returns the stored String as is; an unset value is null, not an empty string.
         */
        public String getPicList() {
            return picList;
        }

        public void setPicList(String picList) {
            this.picList = picList;
        }

        public Object getDetails() {
            return details;
        }

        public void setDetails(Object details) {
            this.details = details;
        }

        public Object getServicePhone() {
            return servicePhone;
        }

        public void setServicePhone(Object servicePhone) {
            this.servicePhone = servicePhone;
        }

        /**
         * Returns the price text without trimming or formatting; a caller parsing it must handle
         * null and non-numeric text.
         */
        public String getPriceMin() {
            return priceMin;
        }

        public void setPriceMin(String priceMin) {
            this.priceMin = priceMin;
        }

        public Object getIsBan() {
            return isBan;
        }

        public void setIsBan(Object isBan) {
            this.isBan = isBan;
        }

        public Object getRsDiscount() {
            return rsDiscount;
        }

        public void setRsDiscount(Object rsDiscount) {
            this.rsDiscount = rsDiscount;
        }

        /**
         * The getter is named isIsBuy because the field already starts with is, so under JavaBeans
         * naming the property is isBuy, matching the field; renaming either side changes the
         * property name seen by JavaBeans introspection.
         */
        public boolean isIsBuy() {
            return isBuy;
        }

        public void setIsBuy(boolean isBuy) {
            this.isBuy = isBuy;
        }

        public Object getDecRsCount() {
            return decRsCount;
        }

        public void setDecRsCount(Object decRsCount) {
            this.decRsCount = decRsCount;
        }

        public Object getAbsPriceMin() {
            return absPriceMin;
        }

        public void setAbsPriceMin(Object absPriceMin) {
            this.absPriceMin = absPriceMin;
        }

        public Object getChannelIdList() {
            return channelIdList;
        }

        public void setChannelIdList(Object channelIdList) {
            this.channelIdList = channelIdList;
        }

        public Object getTravelType() {
            return travelType;
        }

        public void setTravelType(Object travelType) {
            this.travelType = travelType;
        }

        public Object getTravelTypeVO() {
            return travelTypeVO;
        }

        public void setTravelTypeVO(Object travelTypeVO) {
            this.travelTypeVO = travelTypeVO;
        }

        public Object getSourceVO() {
            return sourceVO;
        }

        public void setSourceVO(Object sourceVO) {
            this.sourceVO = sourceVO;
        }

        public Object getAppRedirectUrl() {
            return appRedirectUrl;
        }

        public void setAppRedirectUrl(Object appRedirectUrl) {
            this.appRedirectUrl = appRedirectUrl;
        }

        public Object getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(Object merchantId) {
            this.merchantId = merchantId;
        }

        /**
         * lastModifiedDate and lastModifiedString are independent fields; setting one does not
         * update the other.
         */
        public Object getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(Object lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }
    }
}

/*
 * Models a list-style result with no behaviour: an outer object carries errcode, message, success
 * and a DataBean, DataBean carries a count and a list of ProductsBean items, and every value is
 * reached through plain getters and setters. Callers walk it as getData().getProducts().get(i),
 * and each step can be null because nothing fills in defaults. A null data or products reference
 * must therefore be checked before that chain. The fields are not tied together: success is not
 * derived from errcode, and count is not derived from the list size, so code reading them must
 * decide which one it relies on.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * errcode and success start as 0 and false on a new instance, so an object that was never filled
 * in looks the same as one whose fields were explicitly set to those values.
 */
public class ProductTourEntity {

    private int errcode;
    private String message;
    private DataBean data;
    /**
     * success is a primitive boolean, so its bean getter is isSuccess rather than getSuccess,
     * following the JavaBeans naming rule for boolean properties.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested type, so it is created as new ProductTourEntity.DataBean() with no outer
     * instance and attached through setData.
     */
    public static class DataBean {

        /**
         * count is stored independently of products; for example, a count of 12 with a list of 3
         * items is accepted as is, so paging code must not assume products.size() equals count.
         */
        private int count;
        private List<ProductsBean> products;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this object; it returns null until setProducts has been called.
         */
        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getProducts.
         */
        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * One item in the products list, holding a mix of typed fields and fields declared as
         * Object. The Object fields accept a value of any type, so readers must test with
         * instanceof before casting, and a null means the field was either never set or explicitly
         * set to null.
         */
        public static class ProductsBean {

            /**
             * id is a String, unlike cityId and managerId, which are int, so it can hold
             * non-numeric values and starts as null.
             */
            private String id;
            private String createDate;
            private String name;
            /**
             * holidayThemeTypeId and subHolidayThemeId are Object while cityId below is int, so
             * the id fields differ in default (null versus 0) and in how a caller must read them.
             */
            private Object holidayThemeTypeId;
            private Object subHolidayThemeId;
            /**
             * releaseStatus is an int with no range check, so any int value is stored, and a new
             * instance reads 0.
             */
            private int releaseStatus;
            private int cityId;
            private Object departureId;
            private Object merchId;
            /**
             * isBack and isRSCoinPay are int here, whereas isCoupon and the is...Pay fields below
             * are Object, so the same kind of flag needs a different read path depending on which
             * field it is.
             */
            private int isBack;
            private int isRSCoinPay;
            private Object isPassengerTravel;
            private Object sort;
            private Object label1;
            private Object label2;
            private Object label3;
            private Object state;
            private String subhead;
            private Object travelDateId;
            private Object isCoupon;
            /**
             * isAliPay, isWeixinPay and isBaiduPay are Object in this type but int in
             * PayParamsEntity.PayVOBean.OrderDataBean; copying between the two needs an explicit
             * cast or conversion, and a null here has no int equivalent.
             */
            private Object isAliPay;
            private Object isWeixinPay;
            private Object isBaiduPay;
            private Object cityName;
            private Object orderPicPath;
            /**
             * buyLimit and managerId are ints, so an item with no value for them reads 0, which
             * code cannot tell apart from a real zero.
             */
            private int buyLimit;
            private int managerId;
            private Object whetherSave;
            private Object whetherSaveCreateTime;
            private Object managerName;
            /**
             * channelIds, channelNames and channelIdList are three separate Object fields; setting
             * one does not fill or update the others.
             */
            private Object channelIds;
            private Object img;
            private Object channelNames;
            private Object sourceIds;
            private Object proServiceDesc;
            private Object proFlow;
            private Object proNotice;
            private Object proServiceDescId;
            private Object proFlowId;
            private Object proNoticeId;
            private Object collectStatus;
            /**
             * picList is a single String, not a list type; if it holds several entries, splitting
             * them is left to the caller.
             */
            private String picList;
            private Object details;
            private Object servicePhone;
            /**
             * priceMin is a String while absPriceMin below is an int; the two are stored
             * separately, and nothing derives one from the other.
             */
            private String priceMin;
            private Object isBan;
            /**
             * rsDiscount is a String here, while decRsCount next to it is an Object, unlike the
             * String decRsCount in OrderDataBean.
             */
            private String rsDiscount;
            /**
             * isBuy is a primitive boolean, so it starts false; its accessors are isIsBuy and
             * setIsBuy, and under the JavaBeans convention those map to a property named isBuy.
             */
            private boolean isBuy;
            private Object decRsCount;
            /**
             * absPriceMin is an int, so fractional values cannot be kept, and a new item reads 0
             * until setAbsPriceMin is called.
             */
            private int absPriceMin;
            private Object channelIdList;
            private Object travelType;
            private Object travelTypeVO;
            private Object sourceVO;
            /**
             * appRedirectUrl is stored as a plain String; the setter does no parsing or format
             * check.
             */
            private String appRedirectUrl;
            private Object lastModifiedDate;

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

            public Object getMerchId() {
                return merchId;
            }

            public void setMerchId(Object merchId) {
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

            public Object getChannelNames() {
                return channelNames;
            }

            public void setChannelNames(Object channelNames) {
                this.channelNames = channelNames;
            }

            public Object getSourceIds() {
                return sourceIds;
            }

            public void setSourceIds(Object sourceIds) {
                this.sourceIds = sourceIds;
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

            public String getRsDiscount() {
                return rsDiscount;
            }

            public void setRsDiscount(String rsDiscount) {
                this.rsDiscount = rsDiscount;
            }

            /**
             * Named isIsBuy because the field is called isBuy and boolean getters take the is
             * prefix; renaming it changes the property name that bean-based tools derive.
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

            public int getAbsPriceMin() {
                return absPriceMin;
            }

            public void setAbsPriceMin(int absPriceMin) {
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

            /**
             * Returns whatever object setTravelTypeVO stored, with no conversion, and null until
             * it is set.
             */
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

            public String getAppRedirectUrl() {
                return appRedirectUrl;
            }

            public void setAppRedirectUrl(String appRedirectUrl) {
                this.appRedirectUrl = appRedirectUrl;
            }

            public Object getLastModifiedDate() {
                return lastModifiedDate;
            }

            /**
             * Accepts any Object; lastModifiedDate is not converted to a date type, so its runtime
             * type is whatever the caller passed.
             */
            public void setLastModifiedDate(Object lastModifiedDate) {
                this.lastModifiedDate = lastModifiedDate;
            }
        }
    }
}

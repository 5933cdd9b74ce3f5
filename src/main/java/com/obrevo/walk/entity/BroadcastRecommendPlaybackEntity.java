/*
 * Holds a playback result: the same top-level result code, message and two flags as the
 * recommend-info entity, but with data as a list of entries instead of a single grouping object.
 * Each entry is a flat bean of getter/setter pairs that stores values unchanged, with no
 * validation or derived fields. Unset fields read as 0, false or null. Getters return stored
 * references directly, so a list taken from getData and then modified changes this object.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Top-level holder; callers reach entries only through getData, so a null data field has to be
 * checked before iterating.
 */
public class BroadcastRecommendPlaybackEntity {

    /**
     * Primitive int, so an unset code reads as 0, as in the recommend-info entity.
     */
    private int errcode;
    /**
     * Untyped Object; a caller must check its runtime type before casting.
     */
    private Object message;
    /**
     * Stored independently of ok and errcode; nothing here keeps them consistent.
     */
    private boolean success;
    private boolean ok;
    /**
     * A list of entries, whereas BroadcastRecommendInfoEntity.data is a single DataBean, so code
     * handling both entities cannot share a getData path.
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
     * Returns the stored list reference itself, not a copy, and null if setData was never called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested entry bean that declares the same field names as the recommend-info entry
     * classes, with hasAttention and productDTOS both untyped Object. It shares no supertype with
     * them, so converting between the two needs field-by-field copying.
     */
    public static class DataBean {

        private String id;
        private String createDate;
        private String name;
        private String anchorName;
        private Object anchorWechat;
        private Object subAnchorWechat;
        private Object shareImg;
        private Object feedsImg;
        private String coverImg;
        private Object shareImgMediaId;
        private Object feedsImgMediaId;
        private Object coverImgMediaId;
        private String anchorImg;
        private Object redirectType;
        /**
         * Primitive int defaulting to 0; an absent type cannot be told from 0.
         */
        private int type;
        private Object startDate;
        private Object endDate;
        private Object clickCount;
        private Object peopleCount;
        /**
         * Held apart from attentionBaseCount with no method combining them; both are int, so a
         * caller's sum can overflow past 2147483647.
         */
        private int attentionCount;
        private int attentionBaseCount;
        private Object status;
        private Object operator;
        private Object liveRoomId;
        private String miniprogramPath;
        private String miniprogramUserName;
        /**
         * Primitive int defaulting to 0, with no meaning attached to its values in this class.
         */
        private int liveStatus;
        private String startDateStr;
        /**
         * Untyped Object, like LiveListBean.hasAttention and unlike the String in
         * NotStartedListBean.
         */
        private Object hasAttention;
        private String dateStr;
        /**
         * Untyped Object, so any product entries here need a runtime check and cast before use,
         * unlike the typed list in LiveListBean.
         */
        private Object productDTOS;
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

        public String getAnchorName() {
            return anchorName;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        public Object getAnchorWechat() {
            return anchorWechat;
        }

        public void setAnchorWechat(Object anchorWechat) {
            this.anchorWechat = anchorWechat;
        }

        public Object getSubAnchorWechat() {
            return subAnchorWechat;
        }

        public void setSubAnchorWechat(Object subAnchorWechat) {
            this.subAnchorWechat = subAnchorWechat;
        }

        public Object getShareImg() {
            return shareImg;
        }

        public void setShareImg(Object shareImg) {
            this.shareImg = shareImg;
        }

        public Object getFeedsImg() {
            return feedsImg;
        }

        public void setFeedsImg(Object feedsImg) {
            this.feedsImg = feedsImg;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public Object getShareImgMediaId() {
            return shareImgMediaId;
        }

        public void setShareImgMediaId(Object shareImgMediaId) {
            this.shareImgMediaId = shareImgMediaId;
        }

        public Object getFeedsImgMediaId() {
            return feedsImgMediaId;
        }

        public void setFeedsImgMediaId(Object feedsImgMediaId) {
            this.feedsImgMediaId = feedsImgMediaId;
        }

        public Object getCoverImgMediaId() {
            return coverImgMediaId;
        }

        public void setCoverImgMediaId(Object coverImgMediaId) {
            this.coverImgMediaId = coverImgMediaId;
        }

        public String getAnchorImg() {
            return anchorImg;
        }

        public void setAnchorImg(String anchorImg) {
            this.anchorImg = anchorImg;
        }

        public Object getRedirectType() {
            return redirectType;
        }

        public void setRedirectType(Object redirectType) {
            this.redirectType = redirectType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public Object getClickCount() {
            return clickCount;
        }

        public void setClickCount(Object clickCount) {
            this.clickCount = clickCount;
        }

        public Object getPeopleCount() {
            return peopleCount;
        }

        public void setPeopleCount(Object peopleCount) {
            this.peopleCount = peopleCount;
        }

        public int getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }

        public int getAttentionBaseCount() {
            return attentionBaseCount;
        }

        public void setAttentionBaseCount(int attentionBaseCount) {
            this.attentionBaseCount = attentionBaseCount;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getOperator() {
            return operator;
        }

        public void setOperator(Object operator) {
            this.operator = operator;
        }

        public Object getLiveRoomId() {
            return liveRoomId;
        }

        public void setLiveRoomId(Object liveRoomId) {
            this.liveRoomId = liveRoomId;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public String getMiniprogramUserName() {
            return miniprogramUserName;
        }

        public void setMiniprogramUserName(String miniprogramUserName) {
            this.miniprogramUserName = miniprogramUserName;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getStartDateStr() {
            return startDateStr;
        }

        public void setStartDateStr(String startDateStr) {
            this.startDateStr = startDateStr;
        }

        public Object getHasAttention() {
            return hasAttention;
        }

        public void setHasAttention(Object hasAttention) {
            this.hasAttention = hasAttention;
        }

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        /**
         * Returns the raw Object as stored; null when never set.
         */
        public Object getProductDTOS() {
            return productDTOS;
        }

        public void setProductDTOS(Object productDTOS) {
            this.productDTOS = productDTOS;
        }

        public Object getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(Object lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }
    }
}

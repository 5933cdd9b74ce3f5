/*
 * Holds a nested result made of a code, a message, two flags and a payload, built as plain mutable
 * beans with one private field and a public getter and setter per property. Data moves only
 * through these accessors: a caller fills the outer object, its DataBean and the list elements,
 * and readers walk from getData() to one of the two lists and then to each element's getters. No
 * constructor, validation or copying is declared, so every property starts at its Java default and
 * each setter simply replaces the stored value. State is per instance with no synchronization, and
 * the one ordering need is that setData runs before anything reads through getData.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * With no constructor declared, Java supplies a public no-argument one, so a new instance has
 * errcode 0, success and ok false, and message and data null until the setters run.
 */
public class BroadcastFollowInfoEntity {

    /**
     * Being an int, an errcode that is never set stays 0, which a reader cannot tell apart from an
     * explicit 0.
     */
    private int errcode;
    /**
     * Typed as Object, so any reference or null is accepted; a reader must check the runtime type
     * with instanceof before casting, or a ClassCastException follows.
     */
    private Object message;
    /**
     * Null until setData is called, so getData().getAttentionLiveList() throws
     * NullPointerException on an instance whose payload was never set.
     */
    private DataBean data;
    /**
     * success and ok are stored independently and nothing here keeps them equal, so testing one
     * says nothing about the other.
     */
    private boolean success;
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

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through it are seen by every
     * holder of this entity.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the payload reference outright; passing null clears it, and the earlier DataBean is
     * no longer reachable through this object.
     */
    public void setData(DataBean data) {
        this.data = data;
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
     * Static nested, so it needs no outer instance: new BroadcastFollowInfoEntity.DataBean() works
     * on its own. It pairs two untyped fields with two typed lists whose element classes are
     * declared below.
     */
    public static class DataBean {

        /**
         * liveList and notStartedList are plain Object fields, unlike the typed lists below, so
         * their contents carry no element type and must be inspected at runtime before use.
         */
        private Object liveList;
        private Object notStartedList;
        /**
         * Null until set, which differs from an empty list; a loop over getAttentionLiveList()
         * needs a null check first.
         */
        private List<AttentionLiveListBean> attentionLiveList;
        /**
         * Holds RecommendLiveListBean elements only; the compiler rejects adding an
         * AttentionLiveListBean even though both classes declare the same properties.
         */
        private List<RecommendLiveListBean> recommendLiveList;

        public Object getLiveList() {
            return liveList;
        }

        public void setLiveList(Object liveList) {
            this.liveList = liveList;
        }

        public Object getNotStartedList() {
            return notStartedList;
        }

        public void setNotStartedList(Object notStartedList) {
            this.notStartedList = notStartedList;
        }

        /**
         * Hands back the stored list itself, so adding or removing through the result changes what
         * this DataBean holds.
         */
        public List<AttentionLiveListBean> getAttentionLiveList() {
            return attentionLiveList;
        }

        /**
         * Keeps the caller's list by reference without copying; later changes the caller makes to
         * that list show up here too.
         */
        public void setAttentionLiveList(List<AttentionLiveListBean> attentionLiveList) {
            this.attentionLiveList = attentionLiveList;
        }

        public List<RecommendLiveListBean> getRecommendLiveList() {
            return recommendLiveList;
        }

        public void setRecommendLiveList(List<RecommendLiveListBean> recommendLiveList) {
            this.recommendLiveList = recommendLiveList;
        }

        /**
         * Declares the same thirty-two properties as AttentionLiveListBean with matching types,
         * yet the two classes share no supertype besides Object, so code handling both lists needs
         * separate paths. Neither overrides equals, so two entries with identical field values
         * compare unequal unless they are the same object.
         */
        public static class RecommendLiveListBean {

            /**
             * createDate is kept as raw text with no parsing; sorting by it uses string order,
             * which matches time order only if the text format happens to sort that way.
             */
            private String id;
            private String createDate;
            private String name;
            private String anchorName;
            /**
             * The contact, image and media-id fields here are Object and can hold null or any
             * reference; among the image fields only coverImg and anchorImg are typed String.
             */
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
             * An int, so an unset type reads as 0, unlike redirectType just above, which is Object
             * and reads as null.
             */
            private int type;
            /**
             * startDate and endDate are untyped, while startDateStr below is a String; nothing
             * ties them together, so setting one leaves the other unchanged.
             */
            private Object startDate;
            private Object endDate;
            /**
             * clickCount and peopleCount are Object and default to null, whereas attentionCount
             * and attentionBaseCount below are int and default to 0, so arithmetic on the first
             * pair needs a null check and a cast.
             */
            private Object clickCount;
            private Object peopleCount;
            /**
             * Two separate ints; no method combines them, so any total is the caller's to compute,
             * e.g. 120 + 30 = 150, and adding two large values can overflow past
             * Integer.MAX_VALUE.
             */
            private int attentionCount;
            private int attentionBaseCount;
            private Object status;
            private Object operator;
            private Object liveRoomId;
            private String miniprogramPath;
            private String miniprogramUserName;
            /**
             * An int, so an unset liveStatus reads as 0; no constants are defined for it, so the
             * meaning of each number is not given in this class.
             */
            private int liveStatus;
            private String startDateStr;
            /**
             * A String rather than a boolean, so a check must compare text with equals called on a
             * constant, which yields false on null instead of throwing NullPointerException.
             */
            private String hasAttention;
            private String dateStr;
            /**
             * productDTOS is an untyped Object, so whatever it carries arrives without a declared
             * element type and must be cast before use.
             */
            private Object productDTOS;
            private Object lastModifiedDate;

            /**
             * Returns the stored id as-is; no trimming or default is applied, so an unset id comes
             * back null.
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

            /**
             * Accepts any int, negatives included; no range check is made.
             */
            public void setLiveStatus(int liveStatus) {
                this.liveStatus = liveStatus;
            }

            public String getStartDateStr() {
                return startDateStr;
            }

            public void setStartDateStr(String startDateStr) {
                this.startDateStr = startDateStr;
            }

            public String getHasAttention() {
                return hasAttention;
            }

            public void setHasAttention(String hasAttention) {
                this.hasAttention = hasAttention;
            }

            public String getDateStr() {
                return dateStr;
            }

            public void setDateStr(String dateStr) {
                this.dateStr = dateStr;
            }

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


        /**
         * Mirrors RecommendLiveListBean field for field, with the same getters and setters in the
         * same order; nothing links the two classes, so a property added to one does not appear in
         * the other.
         */
        public static class AttentionLiveListBean {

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
            private int type;
            private Object startDate;
            private Object endDate;
            private Object clickCount;
            private Object peopleCount;
            /**
             * As in the other element class, these two counts are int and start at 0, while the
             * click and people counts above are Object and start at null.
             */
            private int attentionCount;
            private int attentionBaseCount;
            private Object status;
            private Object operator;
            private Object liveRoomId;
            private String miniprogramPath;
            private String miniprogramUserName;
            private int liveStatus;
            private String startDateStr;
            /**
             * Text, not boolean: compare it with equals on a constant so a null value gives false
             * rather than a NullPointerException.
             */
            private String hasAttention;
            private String dateStr;
            private Object productDTOS;
            /**
             * Like the other Object fields, lastModifiedDate has no fixed type; a reader must
             * check its runtime class before treating it as a date or as text.
             */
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

            public String getHasAttention() {
                return hasAttention;
            }

            public void setHasAttention(String hasAttention) {
                this.hasAttention = hasAttention;
            }

            public String getDateStr() {
                return dateStr;
            }

            public void setDateStr(String dateStr) {
                this.dateStr = dateStr;
            }

            public Object getProductDTOS() {
                return productDTOS;
            }

            /**
             * Stores whatever reference is passed, null included, with no type check or copy.
             */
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
}

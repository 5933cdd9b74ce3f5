/*
 * Holds a nested structure as plain mutable beans: a top-level object with a result code, a
 * message, two boolean flags and one DataBean, which holds four live-entry lists. The classes only
 * store and return values through getter/setter pairs; no method validates, converts or derives
 * anything. Each field therefore reads as its Java default (0, false or null) until its setter
 * runs. Getters hand back the stored references themselves, so modifying a list taken from a
 * getter changes this object's state. The nested classes are static, so callers can build the tree
 * bottom-up without an outer instance.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Top-level holder, so a caller normally reads it first and then descends through getData into the
 * nested beans, checking each level for null.
 */
public class BroadcastRecommendInfoEntity {

    /**
     * Primitive int, so an errcode that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int errcode;
    /**
     * Declared as Object, so whatever was stored comes back untyped; a caller expecting text has
     * to check the runtime type before casting, or a ClassCastException follows.
     */
    private Object message;
    /**
     * Stays null until setData is called, so getData().getLiveList() throws a NullPointerException
     * on an object whose data was never filled in.
     */
    private DataBean data;
    /**
     * Independent of errcode and of ok: no code here derives one flag from the other or from the
     * code, so a caller has to decide which of them it relies on.
     */
    private boolean success;
    /**
     * Defaults to false like success; the two are stored separately and may disagree.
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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Uses the "is" prefix that the JavaBeans convention gives boolean properties, so tools
     * following that convention see a property named success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Same "is" convention as isSuccess, exposing the property as ok.
     */
    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    /**
     * Static nested, so it can be created without a BroadcastRecommendInfoEntity instance. It
     * groups two untyped fields and two typed lists whose element classes are declared below.
     */
    public static class DataBean {

        /**
         * Typed as Object with no element type, so its contents are opaque to the compiler; code
         * reading it must inspect the runtime type itself.
         */
        private Object attentionLiveList;
        /**
         * Untyped like attentionLiveList, unlike liveList and notStartedList, which carry concrete
         * element classes.
         */
        private Object recommendLiveList;
        /**
         * Holds LiveListBean elements, the one entry class here whose products are a typed list.
         */
        private List<LiveListBean> liveList;
        /**
         * Holds NotStartedListBean elements, a separate class whose field names match LiveListBean
         * but whose types differ for hasAttention and productDTOS.
         */
        private List<NotStartedListBean> notStartedList;

        public Object getAttentionLiveList() {
            return attentionLiveList;
        }

        public void setAttentionLiveList(Object attentionLiveList) {
            this.attentionLiveList = attentionLiveList;
        }

        public Object getRecommendLiveList() {
            return recommendLiveList;
        }

        public void setRecommendLiveList(Object recommendLiveList) {
            this.recommendLiveList = recommendLiveList;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean; null when never set.
         */
        public List<LiveListBean> getLiveList() {
            return liveList;
        }

        /**
         * Keeps the caller's list reference as given, so later changes the caller makes to that
         * list show up here too.
         */
        public void setLiveList(List<LiveListBean> liveList) {
            this.liveList = liveList;
        }

        public List<NotStartedListBean> getNotStartedList() {
            return notStartedList;
        }

        public void setNotStartedList(List<NotStartedListBean> notStartedList) {
            this.notStartedList = notStartedList;
        }

        /**
         * Per-entry bean: some fields are typed (String ids and paths, int counters and status)
         * and many are plain Object, which the class passes through unchanged.
         */
        public static class LiveListBean {

            /**
             * A String here, while ProductDTOSBean declares its own id as Object, so the two ids
             * cannot be compared without a conversion.
             */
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
             * Primitive int, so an unset type reads as 0.
             */
            private int type;
            /**
             * Object, not a date type; nothing here parses it, and startDateStr is held separately
             * with no code keeping the two in step.
             */
            private Object startDate;
            private Object endDate;
            /**
             * Object rather than a number, so arithmetic needs an explicit conversion, unlike the
             * int counters attentionCount and attentionBaseCount.
             */
            private Object clickCount;
            private Object peopleCount;
            /**
             * Stored separately from attentionBaseCount; no method here adds the two, so any
             * combined value is computed by the caller. Both are int, so a sum above 2147483647
             * overflows.
             */
            private int attentionCount;
            private int attentionBaseCount;
            private Object status;
            private Object operator;
            private Object liveRoomId;
            private String miniprogramPath;
            private String miniprogramUserName;
            /**
             * Primitive int defaulting to 0; the class attaches no meaning to particular values.
             */
            private int liveStatus;
            /**
             * Plain text alongside the untyped startDate; setting one does not update the other.
             */
            private String startDateStr;
            /**
             * Object in this class but String in NotStartedListBean, so shared handling of both
             * entry kinds cannot assume one type.
             */
            private Object hasAttention;
            /**
             * Free text with no format checked here.
             */
            private String dateStr;
            private Object lastModifiedDate;
            /**
             * The only productDTOS declared as a typed list; NotStartedListBean and the playback
             * entries keep the same name as an untyped Object.
             */
            private List<ProductDTOSBean> productDTOS;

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

            public Object getLastModifiedDate() {
                return lastModifiedDate;
            }

            public void setLastModifiedDate(Object lastModifiedDate) {
                this.lastModifiedDate = lastModifiedDate;
            }

            /**
             * Returns the live list reference, so edits made through it alter this entry; null if
             * never set.
             */
            public List<ProductDTOSBean> getProductDTOS() {
                return productDTOS;
            }

            public void setProductDTOS(List<ProductDTOSBean> productDTOS) {
                this.productDTOS = productDTOS;
            }

            /**
             * Product line attached to a LiveListBean, holding a mix of String and untyped Object
             * fields with no validation.
             */
            public static class ProductDTOSBean {

                /**
                 * Untyped Object, unlike the String id of the surrounding LiveListBean.
                 */
                private Object id;
                private String createDate;
                /**
                 * Untyped; nothing here checks that it matches the id of the LiveListBean that
                 * holds this product.
                 */
                private Object liveId;
                private Object liveType;
                private Object relationId;
                private Object status;
                private String productName;
                /**
                 * A plain String with nothing checked.
                 */
                private String img;
                /**
                 * Held as a String, so a caller must parse it before doing arithmetic, and no
                 * format such as decimal places is enforced. For example "12.50" and "12.5" stay
                 * distinct strings and compare unequal with equals.
                 */
                private String price;
                private Object lastModifiedDate;

                public Object getId() {
                    return id;
                }

                public void setId(Object id) {
                    this.id = id;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public Object getLiveId() {
                    return liveId;
                }

                public void setLiveId(Object liveId) {
                    this.liveId = liveId;
                }

                public Object getLiveType() {
                    return liveType;
                }

                public void setLiveType(Object liveType) {
                    this.liveType = liveType;
                }

                public Object getRelationId() {
                    return relationId;
                }

                public void setRelationId(Object relationId) {
                    this.relationId = relationId;
                }

                public Object getStatus() {
                    return status;
                }

                public void setStatus(Object status) {
                    this.status = status;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public Object getLastModifiedDate() {
                    return lastModifiedDate;
                }

                public void setLastModifiedDate(Object lastModifiedDate) {
                    this.lastModifiedDate = lastModifiedDate;
                }
            }
        }

        /**
         * Mirrors LiveListBean field by field but shares no supertype with it, so a field added to
         * one class is absent from the other unless added there too. Code treating both kinds
         * alike needs separate handling.
         */
        public static class NotStartedListBean {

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
             * A String here, where LiveListBean uses Object; a caller must read it as text.
             */
            private String hasAttention;
            private String dateStr;
            private Object lastModifiedDate;
            /**
             * Untyped Object here, while LiveListBean has a typed List<ProductDTOSBean>, so
             * products of a not-started entry must be checked at runtime before use.
             */
            private Object productDTOS;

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

            /**
             * Returns text, so a caller that treated LiveListBean.getHasAttention as an Object can
             * assign this result directly but not the reverse.
             */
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

            /**
             * Returns Object, so iterating it needs a runtime type check and cast; null when never
             * set.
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
}

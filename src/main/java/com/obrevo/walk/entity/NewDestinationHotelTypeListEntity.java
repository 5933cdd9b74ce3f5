/*
 * Holds a three-level data tree. The outer object carries the status fields errcode, message,
 * success and ok, plus one DataBean. The DataBean carries count, totalAmount and a list of
 * ListBean entries. Each ListBean carries fields such as roomName and roomId and its own list of
 * ProductsBean entries. No method computes or checks anything: each getter returns the field as
 * stored and each setter overwrites it. Unset fields keep Java defaults of 0 for int, false for
 * boolean and null for references, so getData(), getList() and getProducts() return null until
 * set.
 */
package com.obrevo.walk.entity;

import java.util.List;

public class NewDestinationHotelTypeListEntity {

    /**
     * Defaults to 0 when never set, so reading 0 cannot tell an explicit zero from a value that
     * was never assigned.
     */
    private int errcode;
    /**
     * Typed as Object, so any value can be stored. Callers get Object back and must check its type
     * with instanceof before casting, or a wrong cast throws ClassCastException.
     */
    private Object message;
    /**
     * A single nested payload, not a list; it stays null until setData is called.
     */
    private DataBean data;
    /**
     * success and ok are two separate flags with nothing linking them. Setting one leaves the
     * other unchanged, and both start false.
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
     * Returns the same DataBean reference held here, so changes made through it show up in this
     * object.
     */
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

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    /**
     * Static nested class, so it can be built with new
     * NewDestinationHotelTypeListEntity.DataBean() without an outer instance.
     */
    public static class DataBean {

        /**
         * count is stored apart from list, and nothing here keeps it equal to list.size(). For
         * example, count may read 20 while list holds 10 items or is null.
         */
        private int count;
        /**
         * Object-typed total; check it with instanceof before treating it as a number or as text.
         */
        private Object totalAmount;
        private List<ListBean> list;

        /**
         * Returns 0 both when setCount(0) was called and when it was never called.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Object getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Object totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through it changes
         * this DataBean. It returns null when setList was never called, so check for null before
         * iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference, so later edits the caller makes to that list are
         * visible here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested inside DataBean; each element of DataBean.list is one instance of this
         * class.
         */
        public static class ListBean {

            /**
             * Many flags here are int rather than boolean, so this class does not limit them to 0
             * and 1, and they read 0 when unset.
             */
            private int isMoreDaysReduce;
            private String hotelDetailUrl;
            private int booking;
            private int mealsNum;
            private int maxPersonNum;
            /**
             * discountPrice and price are Strings, so no arithmetic happens here. A caller
             * comparing them must parse each first, for example with new BigDecimal(price), which
             * throws NumberFormatException on text that is not a number.
             */
            private String discountPrice;
            private int isBack;
            private int isRsRights;
            private int isRs;
            private String rsDiscount;
            private String decRsCount;
            private String price;
            /**
             * The field is named isOneToOne, but its accessors are isOneToOne() and setOneToOne().
             * JavaBeans introspection therefore names the property oneToOne, while field-based
             * access sees isOneToOne.
             */
            private boolean isOneToOne;
            private String supplierCode;
            private String roomName;
            /**
             * This roomId is separate from the roomId in each ProductsBean, and nothing keeps the
             * two equal.
             */
            private int roomId;
            /**
             * queryHotelId is a plain int held alongside roomId; neither is derived from the
             * other.
             */
            private int queryHotelId;
            private String pic;
            /**
             * A list of label strings, null when unset; the getter returns the stored list
             * reference.
             */
            private List<String> roomLable;
            /**
             * Holds the nested entries for this item. It is null until setProducts is called, and
             * the getter hands back the stored list, not a copy.
             */
            private List<ProductsBean> products;

            public int getIsMoreDaysReduce() {
                return isMoreDaysReduce;
            }

            public void setIsMoreDaysReduce(int isMoreDaysReduce) {
                this.isMoreDaysReduce = isMoreDaysReduce;
            }

            public String getHotelDetailUrl() {
                return hotelDetailUrl;
            }

            public void setHotelDetailUrl(String hotelDetailUrl) {
                this.hotelDetailUrl = hotelDetailUrl;
            }

            public int getBooking() {
                return booking;
            }

            public void setBooking(int booking) {
                this.booking = booking;
            }

            public int getMealsNum() {
                return mealsNum;
            }

            public void setMealsNum(int mealsNum) {
                this.mealsNum = mealsNum;
            }

            public int getMaxPersonNum() {
                return maxPersonNum;
            }

            public void setMaxPersonNum(int maxPersonNum) {
                this.maxPersonNum = maxPersonNum;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public int getIsBack() {
                return isBack;
            }

            public void setIsBack(int isBack) {
                this.isBack = isBack;
            }

            public int getIsRsRights() {
                return isRsRights;
            }

            public void setIsRsRights(int isRsRights) {
                this.isRsRights = isRsRights;
            }

            public int getIsRs() {
                return isRs;
            }

            public void setIsRs(int isRs) {
                this.isRs = isRs;
            }

            public String getRsDiscount() {
                return rsDiscount;
            }

            public void setRsDiscount(String rsDiscount) {
                this.rsDiscount = rsDiscount;
            }

            public String getDecRsCount() {
                return decRsCount;
            }

            public void setDecRsCount(String decRsCount) {
                this.decRsCount = decRsCount;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public boolean isOneToOne() {
                return isOneToOne;
            }

            public void setOneToOne(boolean isOneToOne) {
                this.isOneToOne = isOneToOne;
            }

            public String getSupplierCode() {
                return supplierCode;
            }

            public void setSupplierCode(String supplierCode) {
                this.supplierCode = supplierCode;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public int getRoomId() {
                return roomId;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
            }

            public int getQueryHotelId() {
                return queryHotelId;
            }

            public void setQueryHotelId(int queryHotelId) {
                this.queryHotelId = queryHotelId;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public List<String> getRoomLable() {
                return roomLable;
            }

            public void setRoomLable(List<String> roomLable) {
                this.roomLable = roomLable;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            /**
             * Static nested inside ListBean, holding one entry of ListBean.products. It repeats
             * many ListBean field names, such as price, roomId, booking, mealsNum and rsDiscount,
             * as its own independent fields. Setting ListBean.price therefore does not change any
             * ProductsBean.price.
             */
            public static class ProductsBean {

                private int isMoreDaysReduce;
                private String productName;
                private int isOnlinePay;
                /**
                 * id is an int while productId is an Object; they are separate fields, and neither
                 * is derived from the other.
                 */
                private int id;
                private String merchId;
                /**
                 * gcProductIdentity, gcPriceIdentity, productId and rsRights are typed Object, so
                 * any value fits. Readers must check with instanceof before a cast.
                 */
                private Object gcProductIdentity;
                private Object gcPriceIdentity;
                private Object productId;
                private String supplierCode;
                private int roomId;
                private int isBack;
                /**
                 * isDecRs exists only on ProductsBean and has no counterpart field in ListBean.
                 */
                private int isDecRs;
                private int isRsRights;
                private Object rsRights;
                private String rsDiscount;
                private String decRsCount;
                /**
                 * isBan is a String, unlike the int flags around it, so comparisons must use
                 * equals on text rather than ==. Writing value.equals(getIsBan()) with a non-null
                 * value yields false, not a NullPointerException, when isBan is null.
                 */
                private String isBan;
                private int booking;
                /**
                 * gdate is kept as raw text; no date parsing or format check happens here.
                 */
                private String gdate;
                private String price;
                private int mealsNum;
                private int maxPersonNum;
                /**
                 * Two separate redirect strings; the class stores both as given and never picks
                 * between them.
                 */
                private String appRedirectUrl;
                private String appHotelProductDetailRedirectUrl;

                /**
                 * The isDecRs accessors come first even though the field is declared mid-list.
                 * Member order in the class body has no effect on behavior.
                 */
                public int getIsDecRs() {
                    return isDecRs;
                }

                public void setIsDecRs(int isDecRs) {
                    this.isDecRs = isDecRs;
                }

                public int getIsMoreDaysReduce() {
                    return isMoreDaysReduce;
                }

                public void setIsMoreDaysReduce(int isMoreDaysReduce) {
                    this.isMoreDaysReduce = isMoreDaysReduce;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getIsOnlinePay() {
                    return isOnlinePay;
                }

                public void setIsOnlinePay(int isOnlinePay) {
                    this.isOnlinePay = isOnlinePay;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getMerchId() {
                    return merchId;
                }

                public void setMerchId(String merchId) {
                    this.merchId = merchId;
                }

                public Object getGcProductIdentity() {
                    return gcProductIdentity;
                }

                public void setGcProductIdentity(Object gcProductIdentity) {
                    this.gcProductIdentity = gcProductIdentity;
                }

                public Object getGcPriceIdentity() {
                    return gcPriceIdentity;
                }

                public void setGcPriceIdentity(Object gcPriceIdentity) {
                    this.gcPriceIdentity = gcPriceIdentity;
                }

                public Object getProductId() {
                    return productId;
                }

                public void setProductId(Object productId) {
                    this.productId = productId;
                }

                public String getSupplierCode() {
                    return supplierCode;
                }

                public void setSupplierCode(String supplierCode) {
                    this.supplierCode = supplierCode;
                }

                public int getRoomId() {
                    return roomId;
                }

                public void setRoomId(int roomId) {
                    this.roomId = roomId;
                }

                public int getIsBack() {
                    return isBack;
                }

                public void setIsBack(int isBack) {
                    this.isBack = isBack;
                }

                public int getIsRsRights() {
                    return isRsRights;
                }

                public void setIsRsRights(int isRsRights) {
                    this.isRsRights = isRsRights;
                }

                public Object getRsRights() {
                    return rsRights;
                }

                public void setRsRights(Object rsRights) {
                    this.rsRights = rsRights;
                }

                public String getRsDiscount() {
                    return rsDiscount;
                }

                public void setRsDiscount(String rsDiscount) {
                    this.rsDiscount = rsDiscount;
                }

                public String getDecRsCount() {
                    return decRsCount;
                }

                public void setDecRsCount(String decRsCount) {
                    this.decRsCount = decRsCount;
                }

                public String getIsBan() {
                    return isBan;
                }

                public void setIsBan(String isBan) {
                    this.isBan = isBan;
                }

                public int getBooking() {
                    return booking;
                }

                public void setBooking(int booking) {
                    this.booking = booking;
                }

                public String getGdate() {
                    return gdate;
                }

                public void setGdate(String gdate) {
                    this.gdate = gdate;
                }

                public String getAppRedirectUrl() {
                    return appRedirectUrl;
                }

                public void setAppRedirectUrl(String appRedirectUrl) {
                    this.appRedirectUrl = appRedirectUrl;
                }

                public String getAppHotelProductDetailRedirectUrl() {
                    return appHotelProductDetailRedirectUrl;
                }

                public void setAppHotelProductDetailRedirectUrl(String appHotelProductDetailRedirectUrl) {
                    this.appHotelProductDetailRedirectUrl = appHotelProductDetailRedirectUrl;
                }

                public int getMealsNum() {
                    return mealsNum;
                }

                public void setMealsNum(int mealsNum) {
                    this.mealsNum = mealsNum;
                }

                public int getMaxPersonNum() {
                    return maxPersonNum;
                }

                public void setMaxPersonNum(int maxPersonNum) {
                    this.maxPersonNum = maxPersonNum;
                }
            }
        }
    }
}

/*
 * Holds the filter options for hotel search: house types, one price range and sort types. House
 * types and sort types each carry a selected flag with a setter, so code can record the chosen
 * option on the reply's own objects. The price range has no setters. HouseTypeBean has setters for
 * every field, so an item can also be built by hand rather than only read from the reply.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getHotelMainHotelSearchCategory.
 */
public class SearchCategoryEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        /**
         * Null, not empty, when the reply omits it; check it before iterating.
         */
        private List<HouseTypeBean> houseType;
        /**
         * A single object, not a list; null when the reply omits it, and calling a getter on that
         * null throws.
         */
        private PriceRangeBean priceRange;
        /**
         * Null when the reply omits it; each entry keeps its own selected state.
         */
        private List<SortTypeBean> sortType;

        public List<HouseTypeBean> getHouseType() {
            return houseType;
        }

        public PriceRangeBean getPriceRange() {
            return priceRange;
        }

        public List<SortTypeBean> getSortType() {
            return sortType;
        }

        /**
         * One house type option: every field is text except the selected flag.
         */
        public static class HouseTypeBean {

            private String code;
            /**
             * Both dates are text as sent and are not parsed here.
             */
            private String createDate;
            private String id;
            private String lastModifiedDate;
            private String name;
            private String picPath;
            private String type;
            /**
             * false by default; setSelected changes only this item, so keeping a single choice
             * means clearing the others too.
             */
            private boolean selected;

            public String getCode() {
                return code;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public String getLastModifiedDate() {
                return lastModifiedDate;
            }

            public String getName() {
                return name;
            }

            public String getPicPath() {
                return picPath;
            }

            public String getType() {
                return type;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * These setters write the same fields the reply fills, so calling them on a reply
             * object overwrites what the reply sent.
             */
            public void setCode(String code) {
                this.code = code;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLastModifiedDate(String lastModifiedDate) {
                this.lastModifiedDate = lastModifiedDate;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class PriceRangeBean {

            /**
             * Whole-number upper bound; if the reply omits both keys, the range reads as 0 to 0.
             */
            private int priceRangeEnd;
            /**
             * Whole-number lower bound, paired with priceRangeEnd to give the range's two ends.
             */
            private int priceRangeStart;

            public int getPriceRangeEnd() {
                return priceRangeEnd;
            }

            public int getPriceRangeStart() {
                return priceRangeStart;
            }
        }

        /**
         * One sort option: a key and a value as text, with a selected flag like HouseTypeBean's,
         * but the two types are separate.
         */
        public static class SortTypeBean {

            private String sortKey;
            private String sortValue;
            /**
             * false until set; setting it on one option leaves the other options unchanged.
             */
            private boolean selected;

            public String getSortKey() {
                return sortKey;
            }

            public String getSortValue() {
                return sortValue;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * Key and value can be set by hand, so sort options can be built without a reply.
             */
            public void setSortKey(String sortKey) {
                this.sortKey = sortKey;
            }

            public void setSortValue(String sortValue) {
                this.sortValue = sortValue;
            }
        }
    }
}

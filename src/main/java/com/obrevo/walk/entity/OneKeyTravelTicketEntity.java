/*
 * Holds a status envelope (errcode, message, success, ok) around a list of DataBean entries. Each
 * entry holds sight fields such as sightId, name, score and cover. Here data is a List rather than
 * one object; it is null until setData is called and may also be set to an empty list, so callers
 * should check for null before iterating. All members are plain getters and setters with no
 * checks. Unset ints read 0, booleans false and references null.
 */
package com.obrevo.walk.entity;

import java.util.List;

public class OneKeyTravelTicketEntity {

    private int errcode;
    /**
     * message is a String here, so reading it needs no cast.
     */
    private String message;
    private boolean success;
    private boolean ok;
    /**
     * The getter returns this stored list itself, so additions made through it change this object.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer OneKeyTravelTicketEntity. Each
     * element of data is one instance.
     */
    public static class DataBean {

        private String sightId;
        /**
         * createDate, star and score are Strings kept as given. Comparing scores as numbers needs
         * parsing first; for example, Double.parseDouble(score) throws NumberFormatException on
         * non-numeric text and NullPointerException on null.
         */
        private String createDate;
        /**
         * Most descriptive fields from here on are typed Object, so they accept any value. Readers
         * must check with instanceof before a cast or risk a ClassCastException.
         */
        private Object lastModified;
        private String name;
        private Object namePinyin;
        private String star;
        private String score;
        private Object introduction;
        private Object oneSentence;
        private Object address;
        private Object openTime;
        /**
         * googlePoint and baiduPoint are separate Object fields; nothing here converts one into
         * the other.
         */
        private Object googlePoint;
        private Object baiduPoint;
        private Object city;
        private Object cityId;
        private Object province;
        private Object provinceId;
        private Object country;
        private Object countryId;
        private Object areaNamePath;
        /**
         * tempSalesNum is a String, while salesNum, declared near the end, is an Object. The two
         * are stored independently, and neither is derived from the other.
         */
        private String tempSalesNum;


        public String getSightId() {
            return sightId;
        }

        public void setSightId(String sightId) {
            this.sightId = sightId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public Object getLastModified() {
            return lastModified;
        }

        public void setLastModified(Object lastModified) {
            this.lastModified = lastModified;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getNamePinyin() {
            return namePinyin;
        }

        public void setNamePinyin(Object namePinyin) {
            this.namePinyin = namePinyin;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public Object getIntroduction() {
            return introduction;
        }

        public void setIntroduction(Object introduction) {
            this.introduction = introduction;
        }

        public Object getOneSentence() {
            return oneSentence;
        }

        public void setOneSentence(Object oneSentence) {
            this.oneSentence = oneSentence;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getOpenTime() {
            return openTime;
        }

        public void setOpenTime(Object openTime) {
            this.openTime = openTime;
        }

        public Object getGooglePoint() {
            return googlePoint;
        }

        public void setGooglePoint(Object googlePoint) {
            this.googlePoint = googlePoint;
        }

        public Object getBaiduPoint() {
            return baiduPoint;
        }

        public void setBaiduPoint(Object baiduPoint) {
            this.baiduPoint = baiduPoint;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public Object getCountry() {
            return country;
        }

        public void setCountry(Object country) {
            this.country = country;
        }

        public Object getCountryId() {
            return countryId;
        }

        public void setCountryId(Object countryId) {
            this.countryId = countryId;
        }

        public Object getAreaNamePath() {
            return areaNamePath;
        }

        public void setAreaNamePath(Object areaNamePath) {
            this.areaNamePath = areaNamePath;
        }

        public String getTempSalesNum() {
            return tempSalesNum;
        }

        public void setTempSalesNum(String tempSalesNum) {
            this.tempSalesNum = tempSalesNum;
        }

        /**
         * salesNum and the fields behind the remaining accessors are declared after those
         * accessors, at the end of the class. Java resolves field names across the whole class
         * body, so this order has no effect.
         */
        public Object getSalesNum() {
            return salesNum;
        }

        public void setSalesNum(Object salesNum) {
            this.salesNum = salesNum;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /**
         * Returns minPrice as an Object, so a caller needing a number must check its type and
         * convert it first.
         */
        public Object getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(Object minPrice) {
            this.minPrice = minPrice;
        }

        public String getAppRedirectUrl() {
            return appRedirectUrl;
        }

        public void setAppRedirectUrl(String appRedirectUrl) {
            this.appRedirectUrl = appRedirectUrl;
        }

        /**
         * productInfos is a single Object, not a list, so this class imposes no structure on it.
         */
        public Object getProductInfos() {
            return productInfos;
        }

        public void setProductInfos(Object productInfos) {
            this.productInfos = productInfos;
        }

        /**
         * Returns List<?>, whose element type is unknown. Callers can read elements only as Object
         * and cannot add anything but null without a cast.
         */
        public List<?> getSightImages() {
            return sightImages;
        }

        /**
         * Accepts a list of any element type and keeps the reference as given, so later edits by
         * the caller show up here.
         */
        public void setSightImages(List<?> sightImages) {
            this.sightImages = sightImages;
        }

        public List<?> getThemeTags() {
            return themeTags;
        }

        public void setThemeTags(List<?> themeTags) {
            this.themeTags = themeTags;
        }

        private Object salesNum;

        private String cover;
        private Object minPrice;
        private String appRedirectUrl;
        private Object productInfos;
        private List<?> sightImages;
        private List<?> themeTags;
    }
}

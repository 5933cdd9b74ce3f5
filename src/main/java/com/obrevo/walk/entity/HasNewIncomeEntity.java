/*
 * Holds one income record in DataBean, under an envelope with a code, an untyped message and
 * independent success and ok flags. In the payload only state, hasNewIncome and createDate have
 * concrete types; every other field is Object, so consumers must inspect and cast values before
 * using them as numbers or text. Accessors store and return fields unchanged. No code sums the
 * income parts or compares them with the pre fields.
 */
package com.obrevo.walk.entity;

public class HasNewIncomeEntity {

    private int errcode;
    private Object message;
    /**
     * Null until setData is called, so getData().isHasNewIncome() on such an instance throws a
     * NullPointerException instead of returning false.
     */
    private DataBean data;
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
     * Payload record whose fields are mostly untyped; only state, hasNewIncome and createDate have
     * concrete types.
     */
    public static class DataBean {

        private Object id;
        private String createDate;
        private Object assetId;
        private Object assetName;
        /**
         * The income parts are Object, so adding them needs a type check and a conversion first;
         * nothing here computes incomeTotal from cashIncome, rsIncome, rsRightsIncome,
         * propertyIncome and repaireIncome.
         */
        private Object cashIncome;
        private Object rsIncome;
        private Object rsRightsIncome;
        private Object propertyIncome;
        private Object repaireIncome;
        private Object date;
        private Object incomeDesc;
        /**
         * Stored independently, so setting the income parts leaves this value untouched.
         */
        private Object incomeTotal;
        private Object dateString;
        private Object merchId;
        /**
         * Untyped, unlike the boolean hasNewIncome below; the two are not linked by any code here.
         */
        private Object isRead;
        /**
         * The pre fields are separate values with no computed relation to the current income
         * fields or to preIncome.
         */
        private Object preRs;
        private Object preCash;
        private Object preProperty;
        private Object preRepaire;
        private Object preIncome;
        private Object dateSum;
        /**
         * The only int in the payload; it reads 0 until set and accepts any int.
         */
        private int state;
        /**
         * Set separately from lastModifiedDate; neither one is derived from the other.
         */
        private Object lastModifiedStr;
        /**
         * Primitive boolean, so a value that was never set reads as false and cannot be told apart
         * here from an explicit false.
         */
        private boolean hasNewIncome;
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

        public Object getAssetId() {
            return assetId;
        }

        public void setAssetId(Object assetId) {
            this.assetId = assetId;
        }

        public Object getAssetName() {
            return assetName;
        }

        public void setAssetName(Object assetName) {
            this.assetName = assetName;
        }

        public Object getCashIncome() {
            return cashIncome;
        }

        public void setCashIncome(Object cashIncome) {
            this.cashIncome = cashIncome;
        }

        public Object getRsIncome() {
            return rsIncome;
        }

        public void setRsIncome(Object rsIncome) {
            this.rsIncome = rsIncome;
        }

        public Object getRsRightsIncome() {
            return rsRightsIncome;
        }

        public void setRsRightsIncome(Object rsRightsIncome) {
            this.rsRightsIncome = rsRightsIncome;
        }

        public Object getPropertyIncome() {
            return propertyIncome;
        }

        public void setPropertyIncome(Object propertyIncome) {
            this.propertyIncome = propertyIncome;
        }

        public Object getRepaireIncome() {
            return repaireIncome;
        }

        public void setRepaireIncome(Object repaireIncome) {
            this.repaireIncome = repaireIncome;
        }

        public Object getDate() {
            return date;
        }

        public void setDate(Object date) {
            this.date = date;
        }

        public Object getIncomeDesc() {
            return incomeDesc;
        }

        public void setIncomeDesc(Object incomeDesc) {
            this.incomeDesc = incomeDesc;
        }

        public Object getIncomeTotal() {
            return incomeTotal;
        }

        public void setIncomeTotal(Object incomeTotal) {
            this.incomeTotal = incomeTotal;
        }

        public Object getDateString() {
            return dateString;
        }

        public void setDateString(Object dateString) {
            this.dateString = dateString;
        }

        public Object getMerchId() {
            return merchId;
        }

        public void setMerchId(Object merchId) {
            this.merchId = merchId;
        }

        public Object getIsRead() {
            return isRead;
        }

        public void setIsRead(Object isRead) {
            this.isRead = isRead;
        }

        public Object getPreRs() {
            return preRs;
        }

        public void setPreRs(Object preRs) {
            this.preRs = preRs;
        }

        public Object getPreCash() {
            return preCash;
        }

        public void setPreCash(Object preCash) {
            this.preCash = preCash;
        }

        public Object getPreProperty() {
            return preProperty;
        }

        public void setPreProperty(Object preProperty) {
            this.preProperty = preProperty;
        }

        public Object getPreRepaire() {
            return preRepaire;
        }

        public void setPreRepaire(Object preRepaire) {
            this.preRepaire = preRepaire;
        }

        public Object getPreIncome() {
            return preIncome;
        }

        public void setPreIncome(Object preIncome) {
            this.preIncome = preIncome;
        }

        public Object getDateSum() {
            return dateSum;
        }

        public void setDateSum(Object dateSum) {
            this.dateSum = dateSum;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public Object getLastModifiedStr() {
            return lastModifiedStr;
        }

        public void setLastModifiedStr(Object lastModifiedStr) {
            this.lastModifiedStr = lastModifiedStr;
        }

        /**
         * Plain is-getter; under JavaBeans naming it exposes a property named hasNewIncome.
         */
        public boolean isHasNewIncome() {
            return hasNewIncome;
        }

        public void setHasNewIncome(boolean hasNewIncome) {
            this.hasNewIncome = hasNewIncome;
        }

        /**
         * Returns the untyped value as stored; no date handling occurs here.
         */
        public Object getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(Object lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }
    }
}

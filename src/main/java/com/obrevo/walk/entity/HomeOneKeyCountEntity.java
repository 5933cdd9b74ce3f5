/*
 * Carries a response envelope whose payload is a single group of six counts, with an integer code,
 * an untyped message and two boolean flags around it. The class only stores and returns values,
 * with no parsing, validation or defaults beyond Java's own (0, false, null). Every count is
 * reached through getData() first, so a null payload has to be checked before any count getter is
 * called.
 */
package com.obrevo.walk.entity;

public class HomeOneKeyCountEntity {

    private int errcode;
    /**
     * Typed as Object, so whatever value was stored comes back uncast; a reader must test its
     * runtime type before treating it as text.
     */
    private Object message;
    private DataBean data;
    /**
     * success and ok are separate flags with no link kept between them; setting one leaves the
     * other unchanged.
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
     * The counts are held as Strings, not numbers, so arithmetic or comparison needs a parse
     * first, and an unset count is null rather than zero.
     */
    public static class DataBean {

        private String seeHouseCount;
        private String assetCount;
        private String liveInCount;
        private String takeOverHouseCount;
        private String decorationCount;
        private String accompanyCount;

        public String getSeeHouseCount() {
            return seeHouseCount;
        }

        public void setSeeHouseCount(String seeHouseCount) {
            this.seeHouseCount = seeHouseCount;
        }

        public String getAssetCount() {
            return assetCount;
        }

        public void setAssetCount(String assetCount) {
            this.assetCount = assetCount;
        }

        public String getLiveInCount() {
            return liveInCount;
        }

        public void setLiveInCount(String liveInCount) {
            this.liveInCount = liveInCount;
        }

        public String getTakeOverHouseCount() {
            return takeOverHouseCount;
        }

        public void setTakeOverHouseCount(String takeOverHouseCount) {
            this.takeOverHouseCount = takeOverHouseCount;
        }

        public String getDecorationCount() {
            return decorationCount;
        }

        public void setDecorationCount(String decorationCount) {
            this.decorationCount = decorationCount;
        }

        public String getAccompanyCount() {
            return accompanyCount;
        }

        public void setAccompanyCount(String accompanyCount) {
            this.accompanyCount = accompanyCount;
        }
    }
}

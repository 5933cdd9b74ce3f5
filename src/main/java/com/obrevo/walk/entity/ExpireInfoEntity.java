/*
 * Holds six int values in one DataBean, under an envelope that carries a code, an untyped message,
 * and separate ok and success flags. Every accessor simply stores or returns its field, with no
 * logic.
 */
package com.obrevo.walk.entity;

public class ExpireInfoEntity {

    private int errcode;
    private Object message;
    private DataBean data;
    /**
     * Set independently of success; nothing here derives either flag from the other.
     */
    private boolean ok;
    private boolean success;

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
     * Null until setData is called, so check it before reading the int fields.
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

    public static class DataBean {

        /**
         * All six fields are ints that read 0 until set; nothing here pairs each amount with its
         * matching ExpireFlag field or checks a range.
         */
        private int rsb;
        private int rs;
        private int sxq;
        /**
         * The flag fields are plain ints, so values other than 0 and 1 are stored as given.
         */
        private int rsbExpireFlag;
        private int rdExpireFlag;
        private int sxqExpireFlag;

        public int getRsb() {
            return rsb;
        }

        public void setRsb(int rsb) {
            this.rsb = rsb;
        }

        public int getRs() {
            return rs;
        }

        public void setRs(int rs) {
            this.rs = rs;
        }

        public int getSxq() {
            return sxq;
        }

        public void setSxq(int sxq) {
            this.sxq = sxq;
        }

        public int getRsbExpireFlag() {
            return rsbExpireFlag;
        }

        public void setRsbExpireFlag(int rsbExpireFlag) {
            this.rsbExpireFlag = rsbExpireFlag;
        }

        public int getRdExpireFlag() {
            return rdExpireFlag;
        }

        public void setRdExpireFlag(int rdExpireFlag) {
            this.rdExpireFlag = rdExpireFlag;
        }

        public int getSxqExpireFlag() {
            return sxqExpireFlag;
        }

        public void setSxqExpireFlag(int sxqExpireFlag) {
            this.sxqExpireFlag = sxqExpireFlag;
        }
    }
}

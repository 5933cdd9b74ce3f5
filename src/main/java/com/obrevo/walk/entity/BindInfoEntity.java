/*
 * Models a bind-info reply: a status part (errcode, message and two boolean flags, success and ok)
 * plus a list of DataBean records. Each DataBean pairs a user and phone with a channel, a
 * third-party type and id, two long timestamps and five untyped extend slots. Every member is a
 * plain field with a getter and a setter, and nothing is checked or derived.
 */
package com.obrevo.walk.entity;

import java.util.List;

public class BindInfoEntity {

    private int errcode;
    private String message;
    /**
     * success and ok are stored independently, and nothing here keeps the two flags in agreement.
     */
    private boolean success;
    private boolean ok;
    /**
     * Stays null until setData is called. getData then returns that same list object, not a copy,
     * so changes made through it show up in this entity.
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
     * Static nested record type for one element of the data list.
     */
    public static class DataBean {
        private String channelId;
        private String userId;
        private String phone;
        private String threeType;
        private String threeId;
        /**
         * The extend slots are typed Object, so any assigned value is kept as is, and callers must
         * cast it when reading.
         */
        private Object extend1;
        private Object extend2;
        private Object extend3;
        private Object extend4;
        private Object extend5;
        private String userThreeId;
        /**
         * Both times are primitive longs, so an unset time reads as 0 rather than null.
         */
        private long createTime;
        private long updateTime;

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getThreeType() {
            return threeType;
        }

        public void setThreeType(String threeType) {
            this.threeType = threeType;
        }

        public String getUserThreeId() {
            return userThreeId;
        }

        public void setUserThreeId(String userThreeId) {
            this.userThreeId = userThreeId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Object getExtend3() {
            return extend3;
        }

        public void setExtend3(Object extend3) {
            this.extend3 = extend3;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Object getExtend2() {
            return extend2;
        }

        public void setExtend2(Object extend2) {
            this.extend2 = extend2;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getExtend5() {
            return extend5;
        }

        public void setExtend5(Object extend5) {
            this.extend5 = extend5;
        }

        public Object getExtend4() {
            return extend4;
        }

        public void setExtend4(Object extend4) {
            this.extend4 = extend4;
        }

        public String getThreeId() {
            return threeId;
        }

        public void setThreeId(String threeId) {
            this.threeId = threeId;
        }

        public Object getExtend1() {
            return extend1;
        }

        public void setExtend1(Object extend1) {
            this.extend1 = extend1;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }
}

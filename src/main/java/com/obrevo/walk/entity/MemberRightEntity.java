/*
 * Plain mutable data holders for a member's rights: an outer object with an error code, message,
 * status flags and one nested DataBean, which carries level and growth figures plus a list of
 * per-right entries. No method computes, checks or converts anything. Each getter returns the
 * stored field and each setter overwrites it. Values are only as complete as whoever fills them
 * in, and any field never set keeps the Java default: 0 for int, false for boolean, null for
 * object references.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Top-level holder of five independent fields. No constructor arguments are required, so every
 * field starts at its default until a setter runs.
 */
public class MemberRightEntity {

    /**
     * An errcode that was never set reads 0, so callers cannot tell an explicit 0 from a missing
     * value by this field alone.
     */
    private int errcode;
    /**
     * Typed Object, so any value can be stored here; readers must check its runtime type before
     * casting.
     */
    private Object message;
    /**
     * Null until setData is called, so code reading nested values must handle a null data first.
     */
    private DataBean data;
    /**
     * success and ok are separate flags that nothing here keeps in step with each other or with
     * errcode.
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
     * Static nested class, so it can be created without an outer MemberRightEntity instance.
     */
    public static class DataBean {

        private int memIdentity;
        private int memLevel;
        /**
         * totalGrow and levelUpLimit are stored side by side but never compared or combined here;
         * any progress figure must be worked out by the caller.
         */
        private int totalGrow;
        private int levelUpLimit;
        /**
         * An int, not a boolean, so callers decide which numbers count as having an asset.
         */
        private int hasAsset;
        /**
         * Kept as a String while the other counts are ints, so numeric use needs parsing by the
         * caller.
         */
        private String registDays;
        private int willExpireContractCount;
        private String rightsDes;
        /**
         * Null until set. No empty list is created by default.
         */
        private List<UserMemberRightsDTOListBean> userMemberRightsDTOList;

        public String getRegistDays() {
            return registDays;
        }

        public void setRegistDays(String registDays) {
            this.registDays = registDays;
        }

        public int getWillExpireContractCount() {
            return willExpireContractCount;
        }

        public void setWillExpireContractCount(int willExpireContractCount) {
            this.willExpireContractCount = willExpireContractCount;
        }

        public String getRightsDes() {
            return rightsDes;
        }

        public void setRightsDes(String rightsDes) {
            this.rightsDes = rightsDes;
        }

        public int getMemIdentity() {
            return memIdentity;
        }

        public void setMemIdentity(int memIdentity) {
            this.memIdentity = memIdentity;
        }

        public int getMemLevel() {
            return memLevel;
        }

        public void setMemLevel(int memLevel) {
            this.memLevel = memLevel;
        }

        public int getTotalGrow() {
            return totalGrow;
        }

        public void setTotalGrow(int totalGrow) {
            this.totalGrow = totalGrow;
        }

        public int getLevelUpLimit() {
            return levelUpLimit;
        }

        public void setLevelUpLimit(int levelUpLimit) {
            this.levelUpLimit = levelUpLimit;
        }

        public int getHasAsset() {
            return hasAsset;
        }

        public void setHasAsset(int hasAsset) {
            this.hasAsset = hasAsset;
        }

        /**
         * Returns the stored list itself, so changes made through it are seen by every other
         * holder of this DataBean.
         */
        public List<UserMemberRightsDTOListBean> getUserMemberRightsDTOList() {
            return userMemberRightsDTOList;
        }

        /**
         * Keeps the caller's list reference without copying it; later edits to that list show
         * through this bean.
         */
        public void setUserMemberRightsDTOList(List<UserMemberRightsDTOListBean> userMemberRightsDTOList) {
            this.userMemberRightsDTOList = userMemberRightsDTOList;
        }

        /**
         * One entry of userMemberRightsDTOList. Nothing here enforces unique ids across entries.
         */
        public static class UserMemberRightsDTOListBean {
            private int id;
            private String name;
            private String logoPath;
            private int serviceType;
            private String rights;
            /**
             * identity and level are typed Object, unlike the int memIdentity and memLevel on
             * DataBean, so any value fits and readers must check the runtime type.
             */
            private Object identity;
            private Object level;
            private String introduction;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogoPath() {
                return logoPath;
            }

            public void setLogoPath(String logoPath) {
                this.logoPath = logoPath;
            }

            public int getServiceType() {
                return serviceType;
            }

            public void setServiceType(int serviceType) {
                this.serviceType = serviceType;
            }

            public String getRights() {
                return rights;
            }

            public void setRights(String rights) {
                this.rights = rights;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public Object getIdentity() {
                return identity;
            }

            public void setIdentity(Object identity) {
                this.identity = identity;
            }

            public Object getLevel() {
                return level;
            }

            public void setLevel(Object level) {
                this.level = level;
            }
        }
    }
}

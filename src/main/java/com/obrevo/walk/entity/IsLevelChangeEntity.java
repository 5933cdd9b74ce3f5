/*
 * Holds a response envelope whose payload gives a member's identity and level numbers, a growth
 * total, an alert marker and a list of rights entries. It is a plain value holder: setters store
 * the given reference and getters return that same reference, with no copying, validation or
 * cross-field rules. The nested beans are reached through getData() and
 * getUserMemberRightsDTOList(), either of which returns null if it was never set.
 */
package com.obrevo.walk.entity;

import java.util.List;

public class IsLevelChangeEntity {

    private int errcode;
    private Object message;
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

    public static class DataBean {

        /**
         * levelUpLimit and hasAsset are untyped, unlike the int fields beside them, so a reader
         * gets back whatever object was stored and must check its runtime type;
         * MemberCenterInfoEntity keeps its levelUpLimit as an int, so values do not pass between
         * the two without conversion.
         */
        private Object levelUpLimit;
        private Object hasAsset;
        /**
         * Unset int fields read as 0, so a zero total, level or identity cannot be told apart from
         * one that was never assigned.
         */
        private int totalGrow;
        private int memLevel;
        private int memIdentity;
        /**
         * Held as a String rather than a boolean, so any test on it is a string comparison and
         * null is a possible third state.
         */
        private String isAlertMem;
        private List<UserMemberRightsDTOListBean> userMemberRightsDTOList;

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

        public Object getLevelUpLimit() {
            return levelUpLimit;
        }

        public void setLevelUpLimit(Object levelUpLimit) {
            this.levelUpLimit = levelUpLimit;
        }

        public Object getHasAsset() {
            return hasAsset;
        }

        public void setHasAsset(Object hasAsset) {
            this.hasAsset = hasAsset;
        }

        public String getIsAlertMem() {
            return isAlertMem;
        }

        public void setIsAlertMem(String isAlertMem) {
            this.isAlertMem = isAlertMem;
        }

        /**
         * Returns the stored list itself, so changes made through it are seen by every holder of
         * this DataBean.
         */
        public List<UserMemberRightsDTOListBean> getUserMemberRightsDTOList() {
            return userMemberRightsDTOList;
        }

        public void setUserMemberRightsDTOList(List<UserMemberRightsDTOListBean> userMemberRightsDTOList) {
            this.userMemberRightsDTOList = userMemberRightsDTOList;
        }

        /**
         * One rights entry with the same fields as MemberCenterInfoEntity's RightsDTOListBean
         * except that it has no requirements field; as there, identity and level are untyped
         * Object.
         */
        public static class UserMemberRightsDTOListBean {

            private int id;
            private String name;
            private String logoPath;
            private int serviceType;
            private String rights;
            private String introduction;
            private Object identity;
            private Object level;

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

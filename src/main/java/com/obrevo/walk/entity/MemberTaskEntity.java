/*
 * Plain mutable holders for a member's task data: an outer object with an error code, message and
 * flags wraps a DataBean, which holds six untyped values and three task lists. The three list
 * element types each extend TaskListEntity and override the same five accessor pairs with fields
 * declared in the subclass. As a result, code holding an element as a TaskListEntity reaches the
 * subclass's values through those methods. Nothing is validated or derived, and unset fields keep
 * Java defaults: 0, false or null.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Declares its own copy of the envelope fields rather than sharing a supertype with
 * MemberRightEntity, so a change to one class does not reach the other.
 */
public class MemberTaskEntity {

    /**
     * An errcode that was never set reads 0, so an explicit 0 and a missing value look the same
     * here.
     */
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

    /**
     * Null until setData is called. Check it before reading any task list.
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
     * Static nested class, so it can be built without an outer MemberTaskEntity.
     */
    public static class DataBean {

        /**
         * All six of these are typed Object, so any value is accepted and a caller must check the
         * runtime type before casting; the code itself never reads them.
         */
        private Object signInfoList;
        private Object signFlag;
        private Object signExp;
        private Object computationRule;
        private Object bonusCount;
        private Object bonusExp;
        /**
         * The three lists hold distinct element types. Because each element type extends
         * TaskListEntity, each list can be handed to code taking a List of something that extends
         * TaskListEntity. Each list is stored and returned by reference, with no copy, and is null
         * until set.
         */
        private List<NoobMissionListBean> noobMissionList;
        private List<GrowMissionListBean> growMissionList;
        private List<ForwardingListBean> forwardingList;

        public Object getSignInfoList() {
            return signInfoList;
        }

        public void setSignInfoList(Object signInfoList) {
            this.signInfoList = signInfoList;
        }

        public Object getSignFlag() {
            return signFlag;
        }

        public void setSignFlag(Object signFlag) {
            this.signFlag = signFlag;
        }

        public Object getSignExp() {
            return signExp;
        }

        public void setSignExp(Object signExp) {
            this.signExp = signExp;
        }

        public Object getComputationRule() {
            return computationRule;
        }

        public void setComputationRule(Object computationRule) {
            this.computationRule = computationRule;
        }

        public Object getBonusCount() {
            return bonusCount;
        }

        public void setBonusCount(Object bonusCount) {
            this.bonusCount = bonusCount;
        }

        public Object getBonusExp() {
            return bonusExp;
        }

        public void setBonusExp(Object bonusExp) {
            this.bonusExp = bonusExp;
        }

        public List<NoobMissionListBean> getNoobMissionList() {
            return noobMissionList;
        }

        public void setNoobMissionList(List<NoobMissionListBean> noobMissionList) {
            this.noobMissionList = noobMissionList;
        }

        public List<GrowMissionListBean> getGrowMissionList() {
            return growMissionList;
        }

        public void setGrowMissionList(List<GrowMissionListBean> growMissionList) {
            this.growMissionList = growMissionList;
        }

        public List<ForwardingListBean> getForwardingList() {
            return forwardingList;
        }

        public void setForwardingList(List<ForwardingListBean> forwardingList) {
            this.forwardingList = forwardingList;
        }

        public static class NoobMissionListBean extends TaskListEntity {
            /**
             * These fields are private to the subclass, so the overriding accessors read and write
             * them rather than any state TaskListEntity may keep.
             */
            private String expMissionName;
            private String missionDetail;
            /**
             * status and missionType are plain ints with no range check; an unset value reads 0.
             */
            private int status;
            private int missionType;
            /**
             * Stored as given, with no format check; null until set.
             */
            private String redirectUrl;

            /**
             * Returns this subclass's own field, so a value set through TaskListEntity's setter
             * signature still round-trips through this override.
             */
            @Override
            public String getExpMissionName() {
                return expMissionName;
            }

            @Override
            public void setExpMissionName(String expMissionName) {
                this.expMissionName = expMissionName;
            }

            @Override
            public String getMissionDetail() {
                return missionDetail;
            }

            @Override
            public void setMissionDetail(String missionDetail) {
                this.missionDetail = missionDetail;
            }

            @Override
            public int getStatus() {
                return status;
            }

            @Override
            public void setStatus(int status) {
                this.status = status;
            }

            @Override
            public int getMissionType() {
                return missionType;
            }

            @Override
            public void setMissionType(int missionType) {
                this.missionType = missionType;
            }

            @Override
            public String getRedirectUrl() {
                return redirectUrl;
            }

            @Override
            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }
        }

        /**
         * Same five fields and overrides as NoobMissionListBean. As a separate type, it lets
         * growMissionList entries be told apart from the other lists' entries by class.
         */
        public static class GrowMissionListBean extends TaskListEntity {

            private String expMissionName;
            private String missionDetail;
            private int status;
            private int missionType;
            private String redirectUrl;

            /**
             * Overrides the TaskListEntity accessor so reads through the base type return this
             * class's field.
             */
            @Override
            public String getExpMissionName() {
                return expMissionName;
            }

            @Override
            public void setExpMissionName(String expMissionName) {
                this.expMissionName = expMissionName;
            }

            @Override
            public String getMissionDetail() {
                return missionDetail;
            }

            @Override
            public void setMissionDetail(String missionDetail) {
                this.missionDetail = missionDetail;
            }

            @Override
            public int getStatus() {
                return status;
            }

            @Override
            public void setStatus(int status) {
                this.status = status;
            }

            @Override
            public int getMissionType() {
                return missionType;
            }

            @Override
            public void setMissionType(int missionType) {
                this.missionType = missionType;
            }

            @Override
            public String getRedirectUrl() {
                return redirectUrl;
            }

            @Override
            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }
        }

        /**
         * Same shape again as the other two beans; a change to one bean's fields does not carry
         * over to the others.
         */
        public static class ForwardingListBean extends TaskListEntity {
            private String expMissionName;
            private String missionDetail;
            /**
             * An int defaulting to 0 when never set. No values are checked or mapped here.
             */
            private int status;
            private int missionType;
            private String redirectUrl;

            /**
             * Overrides the TaskListEntity getter, so reads through the base type see this class's
             * field.
             */
            @Override
            public String getExpMissionName() {
                return expMissionName;
            }

            @Override
            public void setExpMissionName(String expMissionName) {
                this.expMissionName = expMissionName;
            }

            @Override
            public String getMissionDetail() {
                return missionDetail;
            }

            @Override
            public void setMissionDetail(String missionDetail) {
                this.missionDetail = missionDetail;
            }

            @Override
            public int getStatus() {
                return status;
            }

            @Override
            public void setStatus(int status) {
                this.status = status;
            }

            @Override
            public int getMissionType() {
                return missionType;
            }

            @Override
            public void setMissionType(int missionType) {
                this.missionType = missionType;
            }

            /**
             * Returns the stored String unchanged, or null if it was never set.
             */
            @Override
            public String getRedirectUrl() {
                return redirectUrl;
            }

            @Override
            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }
        }
    }
}

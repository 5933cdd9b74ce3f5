/*
 * Holds sign-in and task data: bonus count and experience as text, a computation rule, three task
 * lists, the sign experience, a sign flag and per-day sign entries. The three task list types only
 * extend TaskListEntity, so all their items share its fields, and a change there changes all
 * three. Every value is read-only here.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getSignAndTaskInfo.
 */
public class SignAndTaskEntity {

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
         * Counts and experience values are kept as text, so parse them before any arithmetic.
         */
        private String bonusCount;
        private String bonusExp;
        private String computationRule;
        private List<ForwardingListBean> forwardingList;
        private List<GrowMissionListBean> growMissionList;
        private List<NoobMissionListBean> noobMissionList;
        private String signExp;
        /**
         * An int; 0 when the key is absent, the same as a sent 0.
         */
        private int signFlag;
        /**
         * Null when the reply omits it; one entry per sign position as sent.
         */
        private List<SignInfoListBean> signInfoList;

        public String getBonusCount() {
            return bonusCount;
        }

        public String getBonusExp() {
            return bonusExp;
        }

        public String getComputationRule() {
            return computationRule;
        }

        public List<ForwardingListBean> getForwardingList() {
            return forwardingList;
        }

        public List<GrowMissionListBean> getGrowMissionList() {
            return growMissionList;
        }

        public List<NoobMissionListBean> getNoobMissionList() {
            return noobMissionList;
        }

        public String getSignExp() {
            return signExp;
        }

        public int getSignFlag() {
            return signFlag;
        }

        public List<SignInfoListBean> getSignInfoList() {
            return signInfoList;
        }

        /**
         * Adds nothing; every field comes from TaskListEntity.
         */
        public static class ForwardingListBean extends TaskListEntity {
        }

        public static class GrowMissionListBean extends TaskListEntity {
        }

        public static class NoobMissionListBean extends TaskListEntity {
        }

        /**
         * One sign entry: exp as text, and selected as an int rather than a boolean.
         */
        public static class SignInfoListBean {

            private String exp;
            /**
             * An int, so test it by its value rather than as true or false; 0 when absent.
             */
            private int selected;

            public String getExp() {
                return exp;
            }

            public int getSelected() {
                return selected;
            }
        }
    }
}

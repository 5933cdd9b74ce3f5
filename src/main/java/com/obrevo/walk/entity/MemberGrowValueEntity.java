/*
 * Holds the grow-value record reply: the experience entries, the member's progress and level, the
 * next level's name and the upgrade block. Three of its blocks are empty subclasses of
 * MemberCenterEntity blocks, so they parse the same keys and share those getters. Only the entry
 * list and the next-level block are defined here.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getMemberGrowValueRecord.
 */
public class MemberGrowValueEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private List<ExpListBean> expList;
        private MemberExpNewBean memberExpNew;
        private MemberInfoBean memberInfo;
        private NextLevelMemberInfoBean nextLevelMemberInfo;
        private UpgradeExpBean upgradeExp;

        public List<ExpListBean> getExpList() {
            return expList;
        }

        public MemberExpNewBean getMemberExpNew() {
            return memberExpNew;
        }

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public NextLevelMemberInfoBean getNextLevelMemberInfo() {
            return nextLevelMemberInfo;
        }

        public UpgradeExpBean getUpgradeExp() {
            return upgradeExp;
        }

        /**
         * One experience entry. exp is an int and reads 0 when absent, while createDate stays a
         * raw string, so sorting entries by date needs parsing.
         */
        public static class ExpListBean {

            private String createDate;
            private int exp;
            private String expEventDescribe;
            private String id;

            public String getCreateDate() {
                return createDate;
            }

            public int getExp() {
                return exp;
            }

            public String getExpEventDescribe() {
                return expEventDescribe;
            }

            public String getId() {
                return id;
            }
        }

        public static class MemberExpNewBean extends MemberCenterEntity.DataBean.MemberExpNewBean {
        }

        public static class MemberInfoBean extends MemberCenterEntity.DataBean.MemberInfoBean {
        }

        /**
         * Carries only the level name. MemberNightValueEntity extends it empty for its own
         * next-level block.
         */
        public static class NextLevelMemberInfoBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class UpgradeExpBean extends MemberCenterEntity.DataBean.UpgradeExpBean {
        }
    }
}

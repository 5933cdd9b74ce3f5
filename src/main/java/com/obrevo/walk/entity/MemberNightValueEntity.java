/*
 * Holds the room-night record reply: the night entries, the member's progress and level, the next
 * level's name and the night upgrade block. Every block except the entry list is an empty subclass
 * of a block from MemberCenterEntity or MemberGrowValueEntity. Each such block parses the same
 * keys and changes whenever its parent changes.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getMemberNightValueRecord.
 */
public class MemberNightValueEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private MemberExpNewBean memberExpNew;
        private MemberInfoBean memberInfo;
        private NextLevelMemberInfoBean nextLevelMemberInfo;
        private List<RoomNightsBean> roomNights;
        private UpgradeNightBean upgradeNight;

        public MemberExpNewBean getMemberExpNew() {
            return memberExpNew;
        }

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public NextLevelMemberInfoBean getNextLevelMemberInfo() {
            return nextLevelMemberInfo;
        }

        public List<RoomNightsBean> getRoomNights() {
            return roomNights;
        }

        public UpgradeNightBean getUpgradeNight() {
            return upgradeNight;
        }

        public static class MemberExpNewBean extends MemberCenterEntity.DataBean.MemberExpNewBean {
        }

        public static class MemberInfoBean extends MemberCenterEntity.DataBean.MemberInfoBean {
        }

        /**
         * Reuses the grow-value next-level block, so it carries only the level name.
         */
        public static class NextLevelMemberInfoBean extends MemberGrowValueEntity.DataBean.NextLevelMemberInfoBean {
        }

        /**
         * One night entry, shaped like the grow-value entry but with roomNight in place of exp.
         * The count is an int that reads 0 when absent, and createDate is a raw string.
         */
        public static class RoomNightsBean {

            private String createDate;
            private String expEventDescribe;
            private String id;
            private int roomNight;

            public String getCreateDate() {
                return createDate;
            }

            public String getExpEventDescribe() {
                return expEventDescribe;
            }

            public String getId() {
                return id;
            }

            public int getRoomNight() {
                return roomNight;
            }
        }

        public static class UpgradeNightBean extends MemberCenterEntity.DataBean.UpgradeNightBean {
        }
    }
}

/*
 * Holds the member-rights reply: every member level with its code, price, held blocks and rights,
 * plus the member's own progress and level, the bound counts and a purchase link. Each level item
 * implements MultiItemEntity from the adapter library, so a multi-type list adapter can choose a
 * card layout per level through getItemType. The progress and level blocks are empty subclasses of
 * MemberCenterEntity blocks and read the same keys.
 */
package com.obrevo.walk.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Reply of DataInterface.getMemberRightData.
 */
public class MemberRightDataEntity {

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
         * One entry per member level, kept in reply order. A null list means the key was absent.
         */
        private List<AllMemberInfoBean> allMemberInfo;
        private String boundedCount;
        private String buyMemberUrl;
        private String maxBoundCount;
        private MemberExpNewBean memberExpNew;
        private MemberInfoBean memberInfo;

        public List<AllMemberInfoBean> getAllMemberInfo() {
            return allMemberInfo;
        }

        public String getBoundedCount() {
            return boundedCount;
        }

        public String getBuyMemberUrl() {
            return buyMemberUrl;
        }

        public String getMaxBoundCount() {
            return maxBoundCount;
        }

        public MemberExpNewBean getMemberExpNew() {
            return memberExpNew;
        }

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public static class AllMemberInfoBean implements MultiItemEntity {

            private String code;
            /**
             * currentExp and currentNight each wrap a single actionValue string. Reading one takes
             * a null check on the block and then on the string.
             */
            private CurrentExpBean currentExp;
            private CurrentNightBean currentNight;
            private int id;
            private List<MemberRightsNewsBeanX> memberRightsNews;
            private String price;

            public String getCode() {
                return code;
            }

            public CurrentExpBean getCurrentExp() {
                return currentExp;
            }

            public CurrentNightBean getCurrentNight() {
                return currentNight;
            }

            public int getId() {
                return id;
            }

            /**
             * The card layout follows the member card id (1 to 9).
             */
            @Override
            public int getItemType() {
                // The type is the raw id, so an adapter must have a layout for every id it may
                // receive. That includes 0, which is what an absent id reads as.
                return id;
            }

            public List<MemberRightsNewsBeanX> getMemberRightsNews() {
                return memberRightsNews;
            }

            public String getPrice() {
                return price;
            }

            public static class CurrentExpBean {

                private String actionValue;

                public String getActionValue() {
                    return actionValue;
                }
            }

            public static class CurrentNightBean {

                private String actionValue;

                public String getActionValue() {
                    return actionValue;
                }
            }

            /**
             * Adds no fields. Each right has the same name, image, description, notice, link and
             * lock status as in the member-center reply.
             */
            public static class MemberRightsNewsBeanX extends MemberCenterEntity.DataBean.MemberInfoBean.MemberRightsNewsBean {
            }
        }

        public static class MemberExpNewBean extends MemberCenterEntity.DataBean.MemberExpNewBean {
        }

        public static class MemberInfoBean extends MemberCenterEntity.DataBean.MemberInfoBean {
        }
    }
}

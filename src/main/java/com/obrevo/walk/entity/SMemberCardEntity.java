/*
 * Holds membership tab data: every S member kind, a buy link, a popup, and the memberships the
 * user holds. Several nested types only extend types from MemberCenterEntity and add no fields, so
 * they take that entity's shape, and any change there shows up here. UserMemberInfoBean extends
 * AllSInfoBean, so each held membership carries every member-kind field, rights list included,
 * plus an end date.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getSMemberTab.
 */
public class SMemberCardEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private List<AllSInfoBean> allSInfo;
        private String buyMemberUrl;
        private PopupInfoBean popupInfo;
        /**
         * One entry for each membership the user holds; null when the reply omits it.
         */
        private List<UserMemberInfoBean> userMemberInfo;

        public List<AllSInfoBean> getAllSInfo() {
            return allSInfo;
        }

        public String getBuyMemberUrl() {
            return buyMemberUrl;
        }

        public PopupInfoBean getPopupInfo() {
            return popupInfo;
        }

        public List<UserMemberInfoBean> getUserMemberInfo() {
            return userMemberInfo;
        }

        public static class AllSInfoBean {

            private String id;
            private String image;
            /**
             * Typed with the local empty subclass, whose fields all come from MemberCenterEntity.
             */
            private List<MemberRightsNewsBean> memberRightsNews;
            private String name;
            private String title;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public List<MemberRightsNewsBean> getMemberRightsNews() {
                return memberRightsNews;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Adds nothing: all its fields come from
             * MemberCenterEntity.DataBean.MemberInfoBean.MemberRightsNewsBean.
             */
            public static class MemberRightsNewsBean extends MemberCenterEntity.DataBean.MemberInfoBean.MemberRightsNewsBean {
            }
        }

        /**
         * Adds nothing to MemberCenterEntity.DataBean.PopupInfoBean, so the popup has exactly that
         * shape.
         */
        public static class PopupInfoBean extends MemberCenterEntity.DataBean.PopupInfoBean {
        }

        /**
         * Inherits id, image, rights list, name and title from AllSInfoBean and adds only
         * memberenddate.
         */
        public static class UserMemberInfoBean extends AllSInfoBean {

            /**
             * End date kept as text, under the lower-case name as it stands.
             */
            private String memberenddate;

            public String getMemberenddate() {
                return memberenddate;
            }
        }
    }
}

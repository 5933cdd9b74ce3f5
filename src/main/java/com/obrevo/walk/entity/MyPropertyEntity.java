/*
 * Describes the user's bound houses: a data object with the list of house bindings and a count of
 * those not yet audited. Each binding carries its audit state, the address split into city,
 * community, block, unit and room, and the owner's identity and contact fields. No field can be
 * assigned in this class, so the object is read-only once it is filled.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.checkAuthenticationHouseList.
 */
public class MyPropertyEntity {

    /**
     * There is no errcode or message, so a null data is the only sign that nothing came back.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BindListBean> bindList;
        /**
         * unAuditNum is a count of its own and is not derived from bindList here; it reads 0 when
         * unset.
         */
        private int unAuditNum;

        public List<BindListBean> getBindList() {
            return bindList;
        }

        public int getUnAuditNum() {
            return unAuditNum;
        }

        public static class BindListBean {

            /**
             * active and auditStatus are plain ints whose values are not interpreted here; both
             * read 0 when unset, which cannot be told apart from a real 0.
             */
            private int active;
            private int auditStatus;
            private String auditTime;
            private String block;
            private String city;
            private String communityId;
            private String communityName;
            private String houseId;
            private String houseOwnerApplyId;
            private String houseWechatId;
            private String idNo;
            private String mobile;
            private String ownerId;
            private String ownerName;
            private String room;
            private String unit;

            public int getActive() {
                return active;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public String getAuditTime() {
                return auditTime;
            }

            public String getBlock() {
                return block;
            }

            public String getCity() {
                return city;
            }

            public String getCommunityId() {
                return communityId;
            }

            public String getCommunityName() {
                return communityName;
            }

            public String getHouseId() {
                return houseId;
            }

            public String getHouseOwnerApplyId() {
                return houseOwnerApplyId;
            }

            public String getHouseWechatId() {
                return houseWechatId;
            }

            public String getIdNo() {
                return idNo;
            }

            public String getMobile() {
                return mobile;
            }

            public String getOwnerId() {
                return ownerId;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public String getRoom() {
                return room;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}

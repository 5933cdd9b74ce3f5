/*
 * Holds a status code and the houses bound to the user, each with community, block, unit and room
 * plus ids, and a selected flag the screen toggles. Only selected is writable, and it starts false
 * unless the reply sets it.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getPropertyBindHouseInfo.
 */
public class PropertyBindHouseEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BindListBean> bindList;

        public List<BindListBean> getBindList() {
            return bindList;
        }

        public static class BindListBean {

            private String block;
            private String communityId;
            private String communityName;
            private String houseId;
            private String room;
            private String unit;
            /**
             * Nothing here keeps only one house selected; a caller that wants a single choice must
             * clear the others itself.
             */
            private boolean selected;

            public String getBlock() {
                return block;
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

            public String getRoom() {
                return room;
            }

            public String getUnit() {
                return unit;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}

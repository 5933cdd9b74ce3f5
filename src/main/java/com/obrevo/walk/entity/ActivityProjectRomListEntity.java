/*
 * One reply type serves the house, unit and room lookups; every level uses the same row, with a
 * house id, an owner id and room text.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getActivityProjectHouse, getActivityProjectUnit and getActivityProjectRom.
 */
public class ActivityProjectRomListEntity {

    /**
     * Status is reported in code, as in the other project replies.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String houseId;
        private String ownerId;
        private String room;

        public String getHouseId() {
            return houseId;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public String getRoom() {
            return room;
        }
    }
}

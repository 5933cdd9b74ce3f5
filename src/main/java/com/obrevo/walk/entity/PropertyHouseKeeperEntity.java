/*
 * Holds a status code and one keeper record with a head image, a master id and a phone number, all
 * strings.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getPropertyHouseKeeperInfo: the house keeper of the chosen house.
 */
public class PropertyHouseKeeperEntity {

    /**
     * Status is in code, not errcode; it reads 0 when unset.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String headImg;
        private String masterId;
        private String phone;

        public String getHeadImg() {
            return headImg;
        }

        public String getMasterId() {
            return masterId;
        }

        public String getPhone() {
            return phone;
        }
    }
}

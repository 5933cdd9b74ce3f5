/*
 * Plain mutable holder for one task entry: three String fields and two int fields, each read and
 * written directly through its accessor with no checks.
 */
package com.obrevo.walk.entity;

public class TaskListEntity {

    private String expMissionName;
    private String missionDetail;
    /**
     * status and missionType are raw ints with no allowed values defined here; an unset instance
     * reports 0 for both.
     */
    private int status;
    private int missionType;
    private String redirectUrl;

    public String getExpMissionName() {
        return expMissionName;
    }

    public void setExpMissionName(String expMissionName) {
        this.expMissionName = expMissionName;
    }

    public String getMissionDetail() {
        return missionDetail;
    }

    public void setMissionDetail(String missionDetail) {
        this.missionDetail = missionDetail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMissionType() {
        return missionType;
    }

    public void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}

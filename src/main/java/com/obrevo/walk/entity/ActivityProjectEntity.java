/*
 * Status code and the list of projects a user can pick from, each row carrying an id, a display
 * name and a community code.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getActivityProject: the projects (communities) to pick from.
 */
public class ActivityProjectEntity {

    /**
     * Status is reported in code here, unlike the errcode field of the activity filter replies.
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

        private String id;
        private String name;
        private String communityCode;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCommunityCode() {
            return communityCode;
        }
    }
}

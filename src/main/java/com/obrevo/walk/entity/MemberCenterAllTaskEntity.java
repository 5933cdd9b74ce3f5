/*
 * Holds the task reply: counts of completed and total tasks, and the task list itself.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getMyTask.
 */
public class MemberCenterAllTaskEntity {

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
         * Both counts are strings, so a ratio such as 3 of 10 needs each one parsed to a number
         * first.
         */
        private String completeCount;
        private List<MissionListBean> missionList;
        private String total;

        public String getCompleteCount() {
            return completeCount;
        }

        public List<MissionListBean> getMissionList() {
            return missionList;
        }

        public String getTotal() {
            return total;
        }

        /**
         * Adds no fields, so each task has exactly TaskListEntity's fields.
         */
        public static class MissionListBean extends TaskListEntity {
        }
    }
}

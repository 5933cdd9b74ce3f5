/*
 * Holds an error code, message and a list of activities, each with a title, picture path, start
 * and end date and a detail link with its source type. Dates and srcType are strings, so any range
 * check or type switch must parse or compare them outside this class.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getOneKeyTravelRecommendActivity.
 */
public class OneKeyTravelRecommendActivityEntity {

    private List<DataBean> data;
    private int errcode;
    private String message;

    public List<DataBean> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        private String detailSrc;
        private String endDate;
        private String picPath;
        private String srcType;
        private String startDate;
        private String title;

        public String getDetailSrc() {
            return detailSrc;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getSrcType() {
            return srcType;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getTitle() {
            return title;
        }
    }
}

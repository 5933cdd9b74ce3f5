/*
 * Holds a status code, a message and a list of news items, each with a title, picture path, detail
 * address and creation date.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getOneKeyTravelCommunityInfoList: community news.
 */
public class CommunityInfoEntity {

    private int errcode;
    private String message;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String picPath;
        private String detailSrc;
        /**
         * The date arrives as ready text, so no parsing or time zone handling happens here; it is
         * null when absent.
         */
        private String createDateStr;

        public String getTitle() {
            return title;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getDetailSrc() {
            return detailSrc;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }
    }
}

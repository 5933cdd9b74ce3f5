/*
 * Holds a result code and a list of notices, each a title, subtitle and link, all read-only.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getCommunityNewsNotice: the community notices shown in the marquee.
 */
public class NewsNoticeEntity {

    /**
     * This reply reports its status in code, not errcode, so the success check differs from the
     * other replies.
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

        private String subTitle;
        private String title;
        private String url;

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}

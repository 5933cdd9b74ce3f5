/*
 * Holds a status code and a single broadcast, not a list, whose fields all come from
 * BroadcastRecommendInfoEntity.DataBean.LiveListBean.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getHomeBroadcastInfo: the live broadcast shown on the home page.
 */
public class HomeBroadcastInfoEntity {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Same shape as a live broadcast of BroadcastRecommendInfoEntity.
     */
    public static class DataBean extends BroadcastRecommendInfoEntity.DataBean.LiveListBean {
    }
}

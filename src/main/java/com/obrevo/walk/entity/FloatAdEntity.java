/*
 * Holds a status code and a list of ads whose fields all come from the banner type, so they are
 * read and shown like banners.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getFloatAd: the floating advertisement of the home page.
 */
public class FloatAdEntity {

    private int errcode;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Same shape as a banner.
     */
    public static class DataBean extends BannerEntity.DataBean {
    }
}

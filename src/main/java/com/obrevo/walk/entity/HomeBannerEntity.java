/*
 * Holds a status code and a wrapper with a list of banners whose fields all come from
 * BannerEntity.DataBean, so reading them works the same as for that type.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getHomeBanner and getSojournHomeBanner.
 */
public class HomeBannerEntity {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BannerListBean> bannerList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        /**
         * Same shape as a banner of BannerEntity.
         */
        public static class BannerListBean extends BannerEntity.DataBean {
        }
    }
}

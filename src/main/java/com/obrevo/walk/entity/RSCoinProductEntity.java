/*
 * Holds a bare list of mall items reusing ProductMallEntity's content item, with no status code to
 * check.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getMallRecommendList.
 */
public class RSCoinProductEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends ProductMallEntity.DataBean.ContentBean {
    }
}

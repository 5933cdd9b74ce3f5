/*
 * Holds the reply's errcode and a bare list of travel items. Each item is
 * HolidayHomeRecommendEntity's item type plus a public imgHeight field.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getTravelRecommendList.
 */
public class SojournHomeTravelRecommendEntity {

    private List<DataBean> data;
    private int errcode;

    public List<DataBean> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    /**
     * A recommended travel item as on the holiday home page. imgHeight is the cell height worked
     * out
     * from the picture's aspect, set before the list is shown.
     */
    public static class DataBean extends HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean {

        /**
         * Public and mutable; 0 until code assigns it, because no reply key fills it.
         */
        public int imgHeight;
    }
}

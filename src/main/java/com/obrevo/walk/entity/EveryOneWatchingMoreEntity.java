/*
 * Holds a status code and a wrapper list of items that add nothing of their own; every field comes
 * from the holiday home recommend item, so changing that class changes this reply too.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getEveryoneWatchingMore.
 */
public class EveryOneWatchingMoreEntity {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One recommended item, in the same shape as the holiday home recommend items.
         */
        public static class ListBean extends HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean {
        }
    }
}

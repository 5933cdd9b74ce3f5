/*
 * Holds a status code and a wrapper list of items that inherit every field of the holiday home
 * recommend item and add one tag text.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getHolidayRecommendMore.
 */
public class HolidayHomeRecomendMoreEntity {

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
         * A recommended item with its tags as one text, separated by "、".
         */
        public static class ListBean extends HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean {

            /**
             * The inherited tagList remains too, so an item can carry its tags in both forms.
             */
            private String tagNames;

            public String getTagNames() {
                return tagNames;
            }
        }
    }
}

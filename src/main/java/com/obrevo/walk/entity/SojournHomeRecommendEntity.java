/*
 * Holds columns of recommendations, each with id, name, a more link and its items. Each item
 * extends HolidayHomeRecommendEntity's item type and adds a product id, a product name and a type.
 * Items implement MultiItemEntity, so a multi-type list adapter can pick a row layout for each
 * item. getItemType returns the same type field as getType, so setType changes the layout an item
 * is drawn with.
 */
package com.obrevo.walk.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Reply of DataInterface.getHomeRecommendInfo.
 */
public class SojournHomeRecommendEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        /**
         * Null when the reply omits it; each column holds its own item list.
         */
        private List<ColumnDataListBean> columnDataList;

        public List<ColumnDataListBean> getColumnDataList() {
            return columnDataList;
        }

        public static class ColumnDataListBean {

            private List<DataListBean> dataList;
            private String id;
            /**
             * Link kept as text, as the reply sent it.
             */
            private String moreUrl;
            private String name;

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public String getId() {
                return id;
            }

            public String getMoreUrl() {
                return moreUrl;
            }

            public String getName() {
                return name;
            }

            /**
             * A recommended item as on the holiday home page; type is the row type: 1 a large
             * destination card, 2 a small one.
             */
            public static class DataListBean extends HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean implements MultiItemEntity {

                /**
                 * Product id and name are text and stay null when the reply omits them.
                 */
                private String oneProductId;
                private String oneProductName;
                /**
                 * 0 unless the reply or setType gives it, and 0 is neither row type 1 nor 2.
                 */
                private int type;

                public String getOneProductId() {
                    return oneProductId;
                }

                public String getOneProductName() {
                    return oneProductName;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * Returns type unchanged, so the adapter sees exactly the value stored by the
                 * reply or setType.
                 */
                @Override
                public int getItemType() {
                    return type;
                }
            }
        }
    }
}

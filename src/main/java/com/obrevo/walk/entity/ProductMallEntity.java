/*
 * Holds a status code and a data object with a content list; each item takes all
 * DestinationMallEntity.DataBean fields and adds a list of small picture paths, and this item is
 * extended again for the RS coin product reply.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getProductMallList.
 */
public class ProductMallEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean extends DestinationMallEntity.DataBean {

            private List<String> smallPicPathList;

            public List<String> getSmallPicPathList() {
                return smallPicPathList;
            }
        }
    }
}

/*
 * Holds an error code and a data object with a content list whose items take every field of
 * DestinationScenicEntity.DataBean and add none.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getProductScenicList.
 */
public class ProductScenicEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean extends DestinationScenicEntity.DataBean {
        }
    }
}

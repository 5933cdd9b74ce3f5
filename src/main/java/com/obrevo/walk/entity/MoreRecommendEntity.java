/*
 * Wraps a recommendation reply: an error code plus a data object holding two lists, products and
 * special topics, whose items reuse every field of MainRecommendEntity.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getMoreRecommend.
 */
public class MoreRecommendEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    /**
     * A list missing from the reply stays null, so callers must check before iterating.
     */
    public static class DataBean {

        private List<ProductBean> product;
        private List<SpecialTopicBean> specialTopic;

        public List<ProductBean> getProduct() {
            return product;
        }

        public List<SpecialTopicBean> getSpecialTopic() {
            return specialTopic;
        }

        /**
         * The empty subclasses only give each list its own element type; they add no fields.
         */
        public static class ProductBean extends MainRecommendEntity {
        }

        public static class SpecialTopicBean extends MainRecommendEntity {
        }
    }
}

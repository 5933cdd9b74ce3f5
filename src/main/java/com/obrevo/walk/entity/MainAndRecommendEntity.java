/*
 * Holds the home-page reply: an error code, a list of buttons each with a link, image link and
 * title, and a recommend block of products and special topics.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getMainAndRecommend.
 */
public class MainAndRecommendEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private List<MainButtonBean> mainButton;
        private SxRecommendBean sxRecommend;

        public List<MainButtonBean> getMainButton() {
            return mainButton;
        }

        public SxRecommendBean getSxRecommend() {
            return sxRecommend;
        }

        public static class MainButtonBean {

            private String accessUrlNew;
            private String ossUrl;
            private String title;

            public String getAccessUrlNew() {
                return accessUrlNew;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class SxRecommendBean {

            /**
             * Products and topics both parse into empty subclasses of MainRecommendEntity. Each
             * item therefore has exactly that class's fields and can be used wherever a
             * MainRecommendEntity is expected.
             */
            private List<ProductBean> product;
            private List<SpecialTopicBean> specialTopic;

            public List<ProductBean> getProduct() {
                return product;
            }

            public List<SpecialTopicBean> getSpecialTopic() {
                return specialTopic;
            }

            /**
             * Adds no fields. A field for products alone would have to be declared here rather
             * than in MainRecommendEntity.
             */
            public static class ProductBean extends MainRecommendEntity {
            }

            public static class SpecialTopicBean extends MainRecommendEntity {
            }
        }
    }
}

/*
 * Holds a status code and a wrapper with three lists and one map section. Function entries and
 * season entries carry a title, icon and address; area entries carry only a title and address. The
 * map section has a show flag and three models that share one shape through Model1Bean, each with
 * a title, remark, icon and address.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getHomeElements: the function entries, areas, beautiful seasons and special map of the home page.
 */
public class HomeElementsEntity {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when absent; each list is checked on its own.
         */
        private List<MainFunListBean> mainFunList;
        private List<AreaEntranceListBean> areaEntranceList;
        private List<BeautifulSeasonsListBean> beautifulSeasonsList;
        /**
         * A single object, not a list; null when the reply omits it, so check it before reading
         * show.
         */
        private SxSpecialMapBean sxSpecialMap;

        public List<MainFunListBean> getMainFunList() {
            return mainFunList;
        }

        public List<AreaEntranceListBean> getAreaEntranceList() {
            return areaEntranceList;
        }

        public List<BeautifulSeasonsListBean> getBeautifulSeasonsList() {
            return beautifulSeasonsList;
        }

        public SxSpecialMapBean getSxSpecialMap() {
            return sxSpecialMap;
        }

        public static class MainFunListBean {

            private String title;
            private String ossUrl;
            private String accessUrl;

            public String getTitle() {
                return title;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public String getAccessUrl() {
                return accessUrl;
            }
        }

        /**
         * Has no ossUrl, unlike its sibling entries, so area entries carry no icon from the reply.
         */
        public static class AreaEntranceListBean {

            private String title;
            private String accessUrl;

            public String getTitle() {
                return title;
            }

            public String getAccessUrl() {
                return accessUrl;
            }
        }

        public static class BeautifulSeasonsListBean {

            private String title;
            private String ossUrl;
            private String accessUrl;

            public String getTitle() {
                return title;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public String getAccessUrl() {
                return accessUrl;
            }
        }

        /**
         * show is 1 when the special map is shown.
         */
        public static class SxSpecialMapBean {

            /**
             * Reads 0 when absent, since an int field defaults to 0, so a reply without it leaves
             * the map hidden.
             */
            private int show;
            private Model1Bean model1;
            private Model2Bean model2;
            private Model3Bean model3;

            public int getShow() {
                return show;
            }

            public Model1Bean getModel1() {
                return model1;
            }

            public Model2Bean getModel2() {
                return model2;
            }

            public Model3Bean getModel3() {
                return model3;
            }

            public static class Model1Bean {

                private String title;
                /**
                 * Extra text kept next to the title; null when absent.
                 */
                private String remark;
                private String ossUrl;
                private String accessUrl;

                public String getTitle() {
                    return title;
                }

                public String getRemark() {
                    return remark;
                }

                public String getOssUrl() {
                    return ossUrl;
                }

                public String getAccessUrl() {
                    return accessUrl;
                }
            }

            /**
             * Model2Bean and Model3Bean add nothing, so all three models are read through the
             * Model1Bean getters and code written for one works for the others.
             */
            public static class Model2Bean extends Model1Bean {
            }

            public static class Model3Bean extends Model1Bean {
            }
        }
    }
}

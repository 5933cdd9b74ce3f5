/*
 * Reply shape shared by the activity list and search requests: a status code plus two lists of
 * activity cards of one type, resultList for matches and recommendList for suggestions.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getActivityInfo, searchActivityInfo and searchRecommendActivityInfo.
 */
public class ActivityEntity {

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
         * Nothing here defaults either list to empty, so a getter returns null when the reply
         * omits that list.
         */
        private List<ResultListBean> resultList;
        private List<ResultListBean> recommendList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public List<ResultListBean> getRecommendList() {
            return recommendList;
        }

        /**
         * One activity card, made only of read-only strings for display and for opening its detail
         * page.
         */
        public static class ResultListBean {

            private String name;
            private String headImg;
            private String addr;
            private String themeName;
            /**
             * Price and deadline are kept as text exactly as received; any number or date handling
             * is left to callers.
             */
            private String price;
            private String deadlineTimeStamp;
            private String h5DetailUrl;

            public String getName() {
                return name;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getAddr() {
                return addr;
            }

            public String getThemeName() {
                return themeName;
            }

            public String getPrice() {
                return price;
            }

            public String getDeadlineTimeStamp() {
                return deadlineTimeStamp;
            }

            public String getH5DetailUrl() {
                return h5DetailUrl;
            }
        }
    }
}

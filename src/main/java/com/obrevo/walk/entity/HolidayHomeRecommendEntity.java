/*
 * Holds a status code and a wrapper list of columns; each column has an id, a name, a more link
 * with its label and a list of items. An item carries up to three titles and three pictures, tags,
 * a product type with a city, a disabled tip and two ways to open it: an app address or a mini
 * program path and user name. The item class is also the base of the items in the everyone
 * watching and recommend more replies, so a field added or removed here changes those replies too.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getHomeRecommendInfo: the recommend columns of the holiday home page.
 */
public class HolidayHomeRecommendEntity {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ColumnDataListBean> columnDataList;

        public List<ColumnDataListBean> getColumnDataList() {
            return columnDataList;
        }

        public static class ColumnDataListBean {

            private String id;
            private String name;
            private String moreName;
            private String moreUrl;
            /**
             * Null when the reply omits it, so check before iterating a column.
             */
            private List<DataListBean> dataList;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMoreName() {
                return moreName;
            }

            public String getMoreUrl() {
                return moreUrl;
            }

            public List<DataListBean> getDataList() {
                return dataList;
            }

            /**
             * One recommended item. For oneProductType "9" the city is sent with the click.
             */
            public static class DataListBean {

                private String title;
                private String subtitle;
                private String thirdTitle;
                /**
                 * Three fixed picture slots rather than a list; each may be null on its own.
                 */
                private String pic1;
                private String pic2;
                private String pic3;
                private List<TagListBean> tagList;
                /**
                 * Text, so test it with "9".equals(oneProductType), which also handles null
                 * without throwing.
                 */
                private String oneProductType;
                private String cityId;
                private String cityName;
                private String disableTip;
                /**
                 * One of two targets; miniprogramPath and miniprogramUserName below form the
                 * other, and any of them may be null.
                 */
                private String appRedirectUrl;
                private String miniprogramPath;
                private String miniprogramUserName;

                public String getTitle() {
                    return title;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public String getThirdTitle() {
                    return thirdTitle;
                }

                public String getPic1() {
                    return pic1;
                }

                public String getPic2() {
                    return pic2;
                }

                public String getPic3() {
                    return pic3;
                }

                public List<TagListBean> getTagList() {
                    return tagList;
                }

                public String getOneProductType() {
                    return oneProductType;
                }

                public String getCityId() {
                    return cityId;
                }

                public String getCityName() {
                    return cityName;
                }

                public String getDisableTip() {
                    return disableTip;
                }

                public String getAppRedirectUrl() {
                    return appRedirectUrl;
                }

                public String getMiniprogramPath() {
                    return miniprogramPath;
                }

                public String getMiniprogramUserName() {
                    return miniprogramUserName;
                }

                /**
                 * Wraps a single tagName, so reading the tag texts means mapping each bean to
                 * getTagName().
                 */
                public static class TagListBean {

                    private String tagName;

                    public String getTagName() {
                        return tagName;
                    }
                }
            }
        }
    }
}

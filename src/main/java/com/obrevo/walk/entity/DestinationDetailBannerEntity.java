/*
 * Wraps the banner pictures two levels deep: the outer data holds a DataBeanX whose own data is
 * the list, so callers reach the items through getData().getData() and must check both levels for
 * null.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getDestinationDetailBanner.
 */
public class DestinationDetailBannerEntity {

    private int errcode;
    private DataBeanX data;

    public int getErrcode() {
        return errcode;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Null when the reply lacks it, even if the outer data is present.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String picId;
            private String path;
            private String linkedPath;

            public String getPicId() {
                return picId;
            }

            public String getPath() {
                return path;
            }

            public String getLinkedPath() {
                return linkedPath;
            }
        }
    }
}

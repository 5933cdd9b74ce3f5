/*
 * Groups two lists under one status code: communities with a name and picture path, and buttons
 * with a title, icon, target address, type and red point count. Everything is read-only except the
 * red point count, which client code can overwrite after the reply is read.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getBeautifulCommunityQuickFunction: the communities and the quick function buttons of the home page.
 */
public class CommunityAndFunctionEntity {

    /**
     * Reads 0 when the reply leaves it out, since an int field defaults to 0.
     */
    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CommunityListBean> communityList;
        private List<BtnListBean> btnList;

        public List<CommunityListBean> getCommunityList() {
            return communityList;
        }

        public List<BtnListBean> getBtnList() {
            return btnList;
        }

        public static class CommunityListBean {

            private String regionName;
            private String picOssPath;

            public String getRegionName() {
                return regionName;
            }

            public String getPicOssPath() {
                return picOssPath;
            }
        }

        public static class BtnListBean {

            private String title;
            private String ossUrl;
            private String accessUrlNew;
            private String functionType;
            /** Count shown on the red point; null hides it. */
            private String redPointNum;

            public String getTitle() {
                return title;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public String getAccessUrlNew() {
                return accessUrlNew;
            }

            public String getFunctionType() {
                return functionType;
            }

            public String getRedPointNum() {
                return redPointNum;
            }

            /**
             * The only setter in the reply, so the client can change or clear a button's red point
             * in place without building a new button.
             */
            public void setRedPointNum(String redPointNum) {
                this.redPointNum = redPointNum;
            }
        }
    }
}

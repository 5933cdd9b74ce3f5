/*
 * Status code and the list of banner slides shared by several screens. Each slide has an image, a
 * target, an optional mini program user name and a header flag.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of the banner requests (home, hotel main, hotel advertisement, tour main, activity, one-key house).
 */
public class BannerEntity {

    private int errcode;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String img;
        private String src;
        /** Mini program user name; when set, src is a path inside that mini program. */
        private String miniprogramUserName;
        /**
         * Typed as a string, not a boolean; how its values are read is up to callers.
         */
        private String hasHeader;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getSrc() {
            return src;
        }

        public String getMiniprogramUserName() {
            return miniprogramUserName;
        }

        public String getHasHeader() {
            return hasHeader;
        }
    }
}

/*
 * Holds a status code and a list of tours with a name, image, price, up to three labels and a
 * redirect address, all read-only text.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getDestinationTourList.
 */
public class DestinationTourEntity {

    private int errcode;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String img;
        private String price;
        /**
         * Three separate label fields rather than a list; any of them may be null, so each needs
         * its own null check.
         */
        private String label1;
        private String label2;
        private String label3;
        private String appRedirectUrl;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public String getLabel1() {
            return label1;
        }

        public String getLabel2() {
            return label2;
        }

        public String getLabel3() {
            return label3;
        }

        public String getAppRedirectUrl() {
            return appRedirectUrl;
        }
    }
}

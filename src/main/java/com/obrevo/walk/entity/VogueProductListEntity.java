/*
 * Read-only holder of a product list reply: an error code plus a list of entries. Each entry
 * carries an image string, a product id and a product name, and neither class has setters.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getVogueProductList.
 */
public class VogueProductListEntity {

    private List<DataBean> data;
    private int errcode;

    public List<DataBean> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    /**
     * One list entry; all three values, the id included, are kept as strings.
     */
    public static class DataBean {

        private String img;
        private String travelProductId;
        private String travelProductName;

        public String getImg() {
            return img;
        }

        public String getTravelProductId() {
            return travelProductId;
        }

        public String getTravelProductName() {
            return travelProductName;
        }
    }
}

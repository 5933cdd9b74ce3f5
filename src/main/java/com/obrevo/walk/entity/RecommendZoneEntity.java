/*
 * Holds the reply's errcode and a bare list of regions, each with a picture path and a name.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getRegionList.
 */
public class RecommendZoneEntity {

    /**
     * Null when the reply omits data, so check it before iterating.
     */
    private List<DataBean> data;
    private int errcode;

    public List<DataBean> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private String picOssPath;
        private String regionName;

        public String getPicOssPath() {
            return picOssPath;
        }

        public String getRegionName() {
            return regionName;
        }
    }
}

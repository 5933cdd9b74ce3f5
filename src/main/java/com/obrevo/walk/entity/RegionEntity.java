/*
 * The outer class holds no fields; only DataBean carries values. It has the same two fields as
 * RecommendZoneEntity.DataBean, but the two types are unrelated, so one can't be used for the
 * other.
 */
package com.obrevo.walk.entity;

/**
 * Regions of the one-key house switch page, each with its picture and name.
 */
public class RegionEntity {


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

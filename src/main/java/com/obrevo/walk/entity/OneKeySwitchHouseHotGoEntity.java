/*
 * Holds an error code and a list of entries, each pairing an image string with a src string;
 * nothing here reads or checks either value.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getHotGoData.
 */
public class OneKeySwitchHouseHotGoEntity {

    private List<DataBean> data;
    private int errcode;

    public List<DataBean> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private String img;
        private String src;

        public String getImg() {
            return img;
        }

        public String getSrc() {
            return src;
        }
    }
}

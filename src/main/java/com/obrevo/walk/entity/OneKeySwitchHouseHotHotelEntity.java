/*
 * Holds an error code and a list of hotel type items, each extended with a discounted price kept
 * as a string, so any arithmetic on it needs parsing first.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getOneKeySwitchHouseHotHotel.
 */
public class OneKeySwitchHouseHotHotelEntity {

    private List<DataBean> data;
    private int errcode;

    public List<DataBean> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean extends HotelTypeEntity.DataBean {

        private String disCountPrice;

        public String getDisCountPrice() {
            return disCountPrice;
        }
    }
}

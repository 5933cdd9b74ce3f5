/*
 * Holds a status code and a list of hotel items whose type belongs to CityAndHotelInfoEntity, so
 * those items read the same in both replies.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getHotelList: the hotels of one city.
 */
public class HotelInfoEntity {

    private int errcode;
    private List<CityAndHotelInfoEntity.DataBean.HotelInfosBean> data;

    public int getErrcode() {
        return errcode;
    }

    public List<CityAndHotelInfoEntity.DataBean.HotelInfosBean> getData() {
        return data;
    }
}

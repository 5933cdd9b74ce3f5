/*
 * Same shape as the city hotel reply: its list items extend the city hotel item, so both lists
 * share one field set, and changing that base changes this reply too.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getSwitchHouseHolidayHotelList.
 */
public class OneKeySwitchHouseHolidayHotelEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends OneKeySwitchHouseCityHotelEntity.DataBean.ListBean {
        }
    }
}

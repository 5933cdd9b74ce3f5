/*
 * Holds a list of entries, each with one int status. Read the list through getData, which may
 * return null or an empty list.
 */
package com.valravel.paylibrary.entity;

import java.util.List;

/**
 * Reply of DataInterface.getUpdatePhoneUserInfo.
 */
public class CheckUpdatePhoneNoEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}

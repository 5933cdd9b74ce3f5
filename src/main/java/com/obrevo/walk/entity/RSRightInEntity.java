/*
 * Holds the reply's errcode and a list of rights-in entries, each with id, amount, content, date
 * and end time, all as text. Every value is read-only here and stays null or 0 when the reply
 * leaves out its key.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getRSRightInList.
 */
public class RSRightInEntity {

    private DataBean data;
    /**
     * Reads 0 both when the reply sends 0 and when it sends no errcode, so the two cases can't be
     * told apart.
     */
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        /**
         * Null, not empty, when the reply has no list key, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String endTime;
            private String id;
            /**
             * Kept as text; parse it before comparing or summing.
             */
            private String rightsAmount;
            private String rightsContant;
            private String rightsDate;

            public String getEndTime() {
                return endTime;
            }

            public String getId() {
                return id;
            }

            public String getRightsAmount() {
                return rightsAmount;
            }

            public String getRightsContant() {
                return rightsContant;
            }

            public String getRightsDate() {
                return rightsDate;
            }
        }
    }
}

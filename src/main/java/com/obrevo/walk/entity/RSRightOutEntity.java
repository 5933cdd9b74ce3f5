/*
 * Holds the reply's errcode and a list of rights-out entries, each with id, amount, date, service
 * type and status. Every entry value is text, including status, which RSCoinUseRecordEntity keeps
 * as an int.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getRSRightOutList.
 */
public class RSRightOutEntity {

    private DataBean data;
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

            private String id;
            private String rightsAmount;
            private String rightsDate;
            private String serviceType;
            /**
             * Text rather than a number, so compare it as a string.
             */
            private String status;

            public String getId() {
                return id;
            }

            public String getRightsAmount() {
                return rightsAmount;
            }

            public String getRightsDate() {
                return rightsDate;
            }

            public String getServiceType() {
                return serviceType;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}

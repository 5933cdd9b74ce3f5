/*
 * Holds an error code, message and a data object with three lists, lease, mall and travel, whose
 * items all take the MainRecommendEntity fields. The empty subclasses only give each list its own
 * element type. Any list missing from the reply stays null.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getOneKeyTravelMallTravelLease.
 */
public class OneKeyTravelMallTravelLeaseEntity {

    private DataBean data;
    private int errcode;
    private String message;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Each list is read on its own; none depends on the others.
     */
    public static class DataBean {

        private List<LeaseListBean> leaseList;
        private List<MallListBean> mallList;
        private List<TravelListBean> travelList;

        public List<LeaseListBean> getLeaseList() {
            return leaseList;
        }

        public List<MallListBean> getMallList() {
            return mallList;
        }

        public List<TravelListBean> getTravelList() {
            return travelList;
        }

        public static class LeaseListBean extends MainRecommendEntity {
        }

        public static class MallListBean extends MainRecommendEntity {
        }

        public static class TravelListBean extends MainRecommendEntity {
        }
    }
}

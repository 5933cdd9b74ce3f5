/*
 * Holds a status code and a wrapper with four picks: one house, a list of mall items, one tour and
 * a list of sign-up activities. Each pick carries a name, image, price or address and a redirect
 * address; activities also carry start and end stamps, two people counts and a detail page
 * address. All values are read-only, and prices and stamps are text.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getHotelMallTourRecommend: the hotel, mall, tour and activity picks of the home page.
 */
public class HotelMallTourRecommendEntity {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The house and travel picks are single objects, mall and signupActivity are lists; any of
         * them may be null when absent.
         */
        private HouseBean house;
        private List<MallBean> mall;
        private TravelBean travel;
        private List<SignupActivityBean> signupActivity;

        public HouseBean getHouse() {
            return house;
        }

        public List<MallBean> getMall() {
            return mall;
        }

        public TravelBean getTravel() {
            return travel;
        }

        public List<SignupActivityBean> getSignupActivity() {
            return signupActivity;
        }

        public static class HouseBean {

            private String name;
            private String address;
            private String img;
            /**
             * Text, so parse before arithmetic; null, not 0, when missing.
             */
            private String price;
            /** 0 shows the rights mark. */
            private int isRsRights;
            /**
             * Each pick has its own redirect address; null when absent.
             */
            private String appRedirectUrl;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            /**
             * Returns 0 when the reply omits the flag, as an int defaults to 0, so a missing flag
             * also shows the mark.
             */
            public int getIsRsRights() {
                return isRsRights;
            }

            public String getAppRedirectUrl() {
                return appRedirectUrl;
            }
        }

        public static class MallBean {

            private String productName;
            private String img;
            private String sellPrice;
            private String appRedirectUrl;

            public String getProductName() {
                return productName;
            }

            public String getImg() {
                return img;
            }

            public String getSellPrice() {
                return sellPrice;
            }

            public String getAppRedirectUrl() {
                return appRedirectUrl;
            }
        }

        public static class TravelBean {

            private String name;
            private String img;
            private String price;
            /**
             * The date is already text; nothing here parses it.
             */
            private String travelDate;
            private String appRedirectUrl;

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            public String getTravelDate() {
                return travelDate;
            }

            public String getAppRedirectUrl() {
                return appRedirectUrl;
            }
        }

        public static class SignupActivityBean {

            private String name;
            private String homePageImg;
            private String addr;
            /**
             * Start and end stamps are text, so they must be parsed into numbers before any time
             * comparison.
             */
            private String startDateTimeStamp;
            private String endDateTimeStamp;
            /**
             * Both counts read 0 when absent; the class leaves any combination of them to the
             * caller.
             */
            private int peopleCount;
            private int peopleBaseCount;
            /**
             * Null when absent, so check it before opening a page.
             */
            private String h5DetailUrl;

            public String getName() {
                return name;
            }

            public String getHomePageImg() {
                return homePageImg;
            }

            public String getAddr() {
                return addr;
            }

            public String getStartDateTimeStamp() {
                return startDateTimeStamp;
            }

            public String getEndDateTimeStamp() {
                return endDateTimeStamp;
            }

            public int getPeopleCount() {
                return peopleCount;
            }

            public int getPeopleBaseCount() {
                return peopleBaseCount;
            }

            public String getH5DetailUrl() {
                return h5DetailUrl;
            }
        }
    }
}

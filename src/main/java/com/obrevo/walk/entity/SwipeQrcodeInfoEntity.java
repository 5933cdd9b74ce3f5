/*
 * Holds scanned code details with errcode: discount, id, name, two prices, sxqStatus and three
 * isSupport flags. Every one of these is text.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getSwipeCodeInfo.
 */
public class SwipeQrcodeInfoEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private String discount;
        private String id;
        /**
         * These flags are Strings, not booleans, so test them by their text; a missing key gives
         * null.
         */
        private String isSupportRight;
        private String isSupportTicket;
        private String isSupportTicketBusi;
        private String name;
        /**
         * Both prices are text, so parse them before comparing or computing.
         */
        private String rdPrice;
        private String rsPrice;
        /**
         * Text here, while RSRightInfoEntity keeps sxqStatus as an int.
         */
        private String sxqStatus;

        public String getDiscount() {
            return discount;
        }

        public String getId() {
            return id;
        }

        public String getIsSupportRight() {
            return isSupportRight;
        }

        public String getIsSupportTicket() {
            return isSupportTicket;
        }

        public String getIsSupportTicketBusi() {
            return isSupportTicketBusi;
        }

        public String getName() {
            return name;
        }

        public String getRdPrice() {
            return rdPrice;
        }

        public String getRsPrice() {
            return rsPrice;
        }

        public String getSxqStatus() {
            return sxqStatus;
        }
    }
}

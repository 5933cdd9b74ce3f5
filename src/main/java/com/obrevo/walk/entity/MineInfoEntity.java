/*
 * Holds the personal-page reply: balances and amounts as strings, and order, coupon and payment
 * counts as ints.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getMineInfo.
 */
public class MineInfoEntity {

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
         * cardBalance, rsCoinAmount, rsRightsAmount and rsTicketBusi are strings. They can be
         * shown as received but need parsing before any arithmetic.
         */
        private String cardBalance;
        /**
         * Every int count here reads 0 when absent, so a missing key looks the same as a real
         * zero. For example, a reply without pendingPaymentNum makes getPendingPaymentNum() return
         * 0, exactly as a reply sending 0 does.
         */
        private int cardTicketOrderCount;
        private int couponDiscountNum;
        private int couponPackageNum;
        private int homeBackOrderCount;
        private int hotelOrderCount;
        private int pendingPaymentNum;
        private int pendingSendNum;
        private String rsCoinAmount;
        private String rsRightsAmount;
        private String rsTicketBusi;
        private int shopOrderCount;
        private int toCashNum;
        private int travelOrderCount;

        public String getCardBalance() {
            return cardBalance;
        }

        public int getCardTicketOrderCount() {
            return cardTicketOrderCount;
        }

        public int getCouponDiscountNum() {
            return couponDiscountNum;
        }

        public int getCouponPackageNum() {
            return couponPackageNum;
        }

        public int getHomeBackOrderCount() {
            return homeBackOrderCount;
        }

        public int getHotelOrderCount() {
            return hotelOrderCount;
        }

        public int getPendingPaymentNum() {
            return pendingPaymentNum;
        }

        public int getPendingSendNum() {
            return pendingSendNum;
        }

        public String getRsCoinAmount() {
            return rsCoinAmount;
        }

        public String getRsRightsAmount() {
            return rsRightsAmount;
        }

        public String getRsTicketBusi() {
            return rsTicketBusi;
        }

        public int getShopOrderCount() {
            return shopOrderCount;
        }

        public int getToCashNum() {
            return toCashNum;
        }

        public int getTravelOrderCount() {
            return travelOrderCount;
        }
    }
}

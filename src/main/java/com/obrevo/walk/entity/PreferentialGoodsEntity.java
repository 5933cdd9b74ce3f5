/*
 * Holds an error code and one limited-time item: its name, two links, coin amount and a countdown
 * split into hour, minute and second.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getLimitedTimeSpecialGoods.
 */
public class PreferentialGoodsEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private String accessUrl;
        /**
         * The countdown parts are strings, so a timer must parse them; for example hour 1, minute
         * 30, second 5 gives 5405 seconds.
         */
        private String hour;
        private String minute;
        private String name;
        private String ossUrl;
        /**
         * The coin amount stays a string, exactly as received.
         */
        private String rsCoinAmount;
        private String second;

        public String getAccessUrl() {
            return accessUrl;
        }

        public String getHour() {
            return hour;
        }

        public String getMinute() {
            return minute;
        }

        public String getName() {
            return name;
        }

        public String getOssUrl() {
            return ossUrl;
        }

        public String getRsCoinAmount() {
            return rsCoinAmount;
        }

        public String getSecond() {
            return second;
        }
    }
}

/*
 * Holds a status code and a list of mall products with a name, small picture, origin place,
 * selling and market prices, sales count and redirect address, all as read-only text.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getDestinationMallList.
 */
public class DestinationMallEntity {

    private int errcode;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String productName;
        private String picProductSmall;
        private String placeOfOrginName;
        /**
         * Both prices and saleNumber are text, so any arithmetic or comparison needs parsing
         * first; a missing value is null, not 0.
         */
        private String sellPrice;
        private String marketPrice;
        private String saleNumber;
        private String appRedirectUrl;

        public String getProductName() {
            return productName;
        }

        public String getPicProductSmall() {
            return picProductSmall;
        }

        public String getPlaceOfOrginName() {
            return placeOfOrginName;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getSaleNumber() {
            return saleNumber;
        }

        public String getAppRedirectUrl() {
            return appRedirectUrl;
        }
    }
}

/*
 * Holds a status code and a wrapper with a position title and a list of coupons. Each coupon
 * carries an id, name, amount, minimum spend, remaining count and a claim flag; amounts are text
 * while the counts are ints.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getHomeDiscountCard and getCouponInfo.
 */
public class DiscountCardEntity {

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
         * A single object, not a list; null when the reply omits it.
         */
        private SxDiscountPositionBean sxDiscountPosition;
        private List<SxCouponDiscountVOListBean> sxCouponDiscountVOList;

        public SxDiscountPositionBean getSxDiscountPosition() {
            return sxDiscountPosition;
        }

        public List<SxCouponDiscountVOListBean> getSxCouponDiscountVOList() {
            return sxCouponDiscountVOList;
        }

        public static class SxDiscountPositionBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }

        public static class SxCouponDiscountVOListBean {

            private String id;
            private String couponNameOrig;
            private String couponAmount;
            private String startAmount;
            /**
             * Reads 0 both when none remain and when the reply omits it, as an int defaults to 0.
             */
            private int surplusNum;
            /** 0 while the user can still claim the coupon. */
            private int unUsedRef;

            public String getId() {
                return id;
            }

            public String getCouponNameOrig() {
                return couponNameOrig;
            }

            public String getCouponAmount() {
                return couponAmount;
            }

            public String getStartAmount() {
                return startAmount;
            }

            public int getSurplusNum() {
                return surplusNum;
            }

            /**
             * A missing flag also reads 0, the value that means the coupon can still be claimed.
             */
            public int getUnUsedRef() {
                return unUsedRef;
            }
        }
    }
}

/*
 * Holds a status code and a wrapper whose list carries hotels with name, address, picture,
 * redirect address and a rights flag with its price text.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getDestinationDetailHotelProductList.
 */
public class DestinationDetailHotelEntity {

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
         * Null when absent, so callers check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            private String address;
            private String picPath;
            private String appRedirectUrl;
            /** 0 shows the rights price rsRights. */
            private int isRsRights;
            private String rsRights;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getPicPath() {
                return picPath;
            }

            public String getAppRedirectUrl() {
                return appRedirectUrl;
            }

            /**
             * Returns 0 both when the reply sends 0 and when it leaves the flag out, because an
             * int field defaults to 0; a missing flag therefore also shows rsRights.
             */
            public int getIsRsRights() {
                return isRsRights;
            }

            public String getRsRights() {
                return rsRights;
            }
        }
    }
}

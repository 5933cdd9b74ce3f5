/*
 * Holds the real-name check reply in three levels: errcode and message on top, data with its own
 * string code and msg, then data.data with name and idNum. The top errcode is an int and data.code
 * is a string, so each needs its own kind of comparison. With no setters, absent keys leave fields
 * null or 0.
 */
package com.valravel.paylibrary.entity;

/**
 * Reply of the real-name check: data.code tells whether the user is verified, data.data holds the
 * verified name and id number.
 */
public class CheckAuthenticationEntity {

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

    public static class DataBean {

        private String code;
        private DataBeanX data;
        private String msg;

        public String getCode() {
            return code;
        }

        public DataBeanX getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public static class DataBeanX {

            private String idNum;
            private String name;

            public String getIdNum() {
                return idNum;
            }

            public String getName() {
                return name;
            }
        }
    }
}

/*
 * Holds the login reply: an error code, a message, and the user's profile with id, token, names,
 * phone, id card, pictures and employee flag. The same object is stored and read back as JSON, so
 * renaming a field also renames the stored key. Data saved under the old name would then read as
 * null or false.
 */
package com.obrevo.walk.entity;

/**
 * Reply of the login and register requests. Also kept as JSON in SharedPreferences by SPUtil.
 */
public class LoginEntity {

    private int errcode;
    private String message;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userId;
        private String token;
        private String name;
        private String realName;
        private String phone;
        private String idCard;
        /**
         * headIcon is an untyped Object, so callers must check its runtime type before use.
         */
        private Object headIcon;
        private String portrait;
        private boolean isEmployee;

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }

        public String getRealName() {
            return realName;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdCard() {
            return idCard;
        }

        public Object getHeadIcon() {
            return headIcon;
        }

        public String getPortrait() {
            return portrait;
        }

        public boolean isIsEmployee() {
            return isEmployee;
        }
    }
}

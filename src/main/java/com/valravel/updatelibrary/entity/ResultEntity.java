/*
 * Data holder for the version check reply: errcode plus a data object that describes the newest
 * version. It has getters only.
 */
package com.valravel.updatelibrary.entity;

/**
 * Reply of DataInterface.checkVersion.
 */
public class ResultEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    /**
     * Version details: the download address, message text, version name, the flags isForce and
     * isNew, and switchDownload.
     */
    public static class DataBean {

        private String downloadUrl;
        private String message;
        private String versionName;
        private boolean isForce;
        private boolean isNew;
        private boolean switchDownload;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getMessage() {
            return message;
        }

        public String getVersionName() {
            return versionName;
        }

        /**
         * The getter names put a second "is" in front of the boolean fields isForce and isNew.
         */
        public boolean isIsForce() {
            return isForce;
        }

        public boolean isIsNew() {
            return isNew;
        }

        public boolean isSwitchDownload() {
            return switchDownload;
        }
    }
}

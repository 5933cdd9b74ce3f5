/*
 * Holds a flat set of settings as plain private fields, each with a getter and a setter and no
 * logic. They cover patch download details, cache and display flags, per-store channel numbers and
 * an error code. Fields keep Java defaults (0, false, null) until set, and nothing here checks
 * ranges. The nested SplashLibraryBean is a separate holder for an image link, a jump link and a
 * load type, and no field of the outer class refers to it.
 */
package com.obrevo.walk.entity;

public class AppJsonEntity {
    private int cacheFlag;
    private int maxLines;
    /**
     * Patch label, URL and version code are separate fields, and nothing here validates patchUrl,
     * so a caller reads null until it is set.
     */
    private String patchLabel;
    private String patchUrl;
    private  int patchVersionCode;
    private boolean isNewYear;
    private boolean patchAble;
    /**
     * Unlike the other fields, this name starts with a capital letter, while its accessors are
     * isWebCache and setWebCache, so the two spellings differ.
     */
    private boolean WebCache;
    private boolean notAllowProxy;
    private int errorCode;
    private int fourZLink;
    private int yingYongBaoChannel;
    private int huaWeiChannel;
    private int oppoChannel;
    /**
     * Spelled with a single n in the field and in both of its accessors.
     */
    private int xiaoMiChanel;
    private int scanCode;
    private int vivo;

    public int getVivo() {
        return vivo;
    }

    public void setVivo(int vivo) {
        this.vivo = vivo;
    }

    public int getFourZLink() {
        return fourZLink;
    }

    public void setFourZLink(int fourZLink) {
        this.fourZLink = fourZLink;
    }

    public int getYingYongBaoChannel() {
        return yingYongBaoChannel;
    }

    public void setYingYongBaoChannel(int yingYongBaoChannel) {
        this.yingYongBaoChannel = yingYongBaoChannel;
    }

    public int getHuaWeiChannel() {
        return huaWeiChannel;
    }

    public void setHuaWeiChannel(int huaWeiChannel) {
        this.huaWeiChannel = huaWeiChannel;
    }

    public int getOppoChannel() {
        return oppoChannel;
    }

    public void setOppoChannel(int oppoChannel) {
        this.oppoChannel = oppoChannel;
    }

    public int getXiaoMiChanel() {
        return xiaoMiChanel;
    }

    public void setXiaoMiChanel(int xiaoMiChanel) {
        this.xiaoMiChanel = xiaoMiChanel;
    }

    public int getPatchVersionCode() {
        return patchVersionCode;
    }

    public void setPatchVersionCode(int patchVersionCode) {
        this.patchVersionCode = patchVersionCode;
    }

    public boolean isNewYear() {
        return isNewYear;
    }

    /**
     * The parameter is named newYear but it writes the isNewYear field, and isNewYear() reads that
     * field back.
     */
    public void setNewYear(boolean newYear) {
        isNewYear = newYear;
    }

    public boolean isPatchAble() {
        return patchAble;
    }

    public void setPatchAble(boolean patchAble) {
        this.patchAble = patchAble;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public String getPatchLabel() {
        return patchLabel;
    }

    public void setPatchLabel(String patchLabel) {
        this.patchLabel = patchLabel;
    }

    public int getScanCode() {
        return scanCode;
    }

    public void setScanCode(int scanCode) {
        this.scanCode = scanCode;
    }

    public boolean isWebCache() {
        return WebCache;
    }

    public void setWebCache(boolean webCache) {
        WebCache = webCache;
    }

    public int getCacheFlag() {
        return cacheFlag;
    }

    public void setCacheFlag(int cacheFlag) {
        this.cacheFlag = cacheFlag;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public boolean isNotAllowProxy() {
        return notAllowProxy;
    }

    public void setNotAllowProxy(boolean notAllowProxy) {
        this.notAllowProxy = notAllowProxy;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Static nested holder: it can be created without an outer AppJsonEntity instance and keeps
     * its own loadType, ImageUrl and JumpUrl values.
     */
    public static class SplashLibraryBean {
        private int loadType;
        private String ImageUrl;
        private String JumpUrl;

        public int getLoadType() {
            return loadType;
        }

        public void setLoadType(int loadType) {
            this.loadType = loadType;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getJumpUrl() {
            return JumpUrl;
        }

        public void setJumpUrl(String JumpUrl) {
            this.JumpUrl = JumpUrl;
        }
    }
}

/*
 * Holds one display entry's settings: a name, two image fields (imageUrl as text and imageSrc as
 * an int), a badge count, a jump target, a balance string and several independent boolean flags.
 * The class has no logic beyond get and set.
 */
package com.obrevo.walk.entity;

public class NewMyServiceEntity {

    private String name;
    private String imageUrl;
    /**
     * imageSrc and imageUrl are independent. Both can be set at once, nothing here chooses between
     * them, and imageSrc reads 0 when unset.
     */
    private int imageSrc;
    private int badageNumber;//徽章
    /**
     * Several boolean fields carry an is prefix that their setters drop; for example, setNeedLogin
     * writes isNeedLogin and setNew writes isNew. JavaBeans introspection therefore names these
     * properties needLogin, new, reNew, youZan and newIncome.
     */
    private boolean isNeedLogin;
    private String jumpUrl;
    /**
     * banlance is a String, so no numeric handling happens here, and it stays null until set.
     */
    private String banlance;
    /**
     * overDate has no is prefix on the field, unlike the flags around it, but its accessors follow
     * the same isOverDate and setOverDate pattern.
     */
    private boolean overDate;
    private boolean isNew;
    private boolean isReNew;
    private boolean isYouZan;
    private boolean isNewIncome;

    public boolean isNewIncome() {
        return isNewIncome;
    }

    public void setNewIncome(boolean newIncome) {
        isNewIncome = newIncome;
    }

    public boolean isReNew() {
        return isReNew;
    }

    public void setReNew(boolean reNew) {
        isReNew = reNew;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isOverDate() {
        return overDate;
    }

    public void setOverDate(boolean overDate) {
        this.overDate = overDate;
    }

    public String getBanlance() {
        return banlance;
    }

    public void setBanlance(String banlance) {
        this.banlance = banlance;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        isNeedLogin = needLogin;
    }

    public int getBadageNumber() {
        return badageNumber;
    }

    public void setBadageNumber(int badageNumber) {
        this.badageNumber = badageNumber;
    }

    public int getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(int imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isYouZan() {
        return isYouZan;
    }

    public void setYouZan(boolean youZan) {
        isYouZan = youZan;
    }
}

/*
 * A mutable holder filled through its setters with a title, an icon resource and a jump address.
 */
package com.obrevo.walk.entity;

/**
 * A service entry of the RS coin page: its title, icon resource and the address it opens.
 */
public class RSCoinServiceEntity {

    /**
     * imageRes is an int resource id; it reads 0 until set, and 0 is not a valid Android resource
     * id.
     */
    private int imageRes;
    private String jumpUrl;
    private String title;

    public int getImageRes() {
        return imageRes;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

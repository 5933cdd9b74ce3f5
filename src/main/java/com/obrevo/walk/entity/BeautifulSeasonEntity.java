/*
 * Pairs an image URL with a title for one picture; the class offers only setters.
 */
package com.obrevo.walk.entity;

/**
 * One picture of the beautiful-season row, built on the client.
 */
public class BeautifulSeasonEntity {

    private String imageUrl;
    private String title;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

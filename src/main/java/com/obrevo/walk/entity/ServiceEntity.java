/*
 * A mutable pair of title and image URL, set and read with plain setters and getters. Neither
 * value is checked, so null passes through.
 */
package com.obrevo.walk.entity;

/**
 * A service entry of the destination page: its title and icon address.
 */
public class ServiceEntity {

    private String imageUrl;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Holds a fixed title and id set once by the constructor, and a selected flag that is the only
 * value callers can change, so a row of tabs can toggle selection without rebuilding any label.
 */
package com.obrevo.walk.entity;

/**
 * One tab of the destination labels, built on the client.
 */
public class DestinationLabelEntity {

    private String title;
    private String id;
    private boolean selected;

    public DestinationLabelEntity(String title, String id, boolean selected) {
        this.title = title;
        this.id = id;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Mutable choice in the fee filter: title is shown to the user, value is sent with the request,
 * and selected marks the current pick.
 */
package com.obrevo.walk.entity;

/**
 * One choice of the activity fee filter, built on the client; value is the request parameter (null for all).
 */
public class ActivityFeeEntity {

    private String title;
    private String value;
    /**
     * This type does not enforce a single selection across choices; whoever holds the list must
     * clear the other flags.
     */
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

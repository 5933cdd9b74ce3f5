/*
 * Immutable once built: the constructor sets both values and there are no setters.
 */
package com.obrevo.walk.entity;

/**
 * A column of the sojourn home recommend list as a tab of the "everyone is watching" page: the
 * column name as tab title and the column id as the module to load.
 */
public class SojournHomeTabEntity {

    private String title;
    private String moduleId;

    /**
     * Stores both arguments as given and does not check for null.
     */
    public SojournHomeTabEntity(String title, String moduleId) {
        this.title = title;
        this.moduleId = moduleId;
    }

    public String getTitle() {
        return title;
    }

    public String getModuleId() {
        return moduleId;
    }
}

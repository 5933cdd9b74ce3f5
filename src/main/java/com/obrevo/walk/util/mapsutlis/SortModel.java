/*
 * Holds a city name and its sort letters. SortAdapter and PinyinComparator read sortLetters, and
 * its first character decides the group.
 */
package com.obrevo.walk.util.mapsutlis;

/**
 * 城市名及其拼音首字母
 */
public class SortModel {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}

/*
 * Plain holder of a city's id, name, province and pinyin; the constructor takes them in the order
 * name, province, pinyin, id. getSection derives the grouping letter that the picker sorts by and
 * puts in its row headers.
 */
package com.obrevo.valravel.mycitylistlibrary.model;

/**
 * A city of the picker: id (city code), name, province and pinyin (used for the letter index and
 * search).
 */
public class City {

    private String id;
    private String name;
    private String province;
    private String pinyin;

    public City(String name, String province, String pinyin, String id) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * @return first letter of the pinyin in upper case, "#" when there is none
     */
    public String getSection() {
        // A pinyin that starts with anything but a letter, or no pinyin at all as in HotCity and
        // LocatedCity, yields "#"; "beijing" yields "B".
        if (pinyin == null || pinyin.isEmpty() || !Character.isLetter(pinyin.charAt(0))) {
            return "#";
        }
        return pinyin.substring(0, 1).toUpperCase();
    }
}

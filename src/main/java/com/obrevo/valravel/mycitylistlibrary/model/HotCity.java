/*
 * A City with no pinyin, so its section is "#"; the picker shows these, unwrapped, as cells of its
 * hot-city grid.
 */
package com.obrevo.valravel.mycitylistlibrary.model;

/**
 * A city shown in the picker's hot-city grid.
 */
public class HotCity extends City {

    public HotCity(String name, String province, String id) {
        super(name, province, null, id);
    }
}

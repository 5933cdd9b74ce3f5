/*
 * A City with no pinyin, so its section is "#", built from name, province and id.
 */
package com.obrevo.valravel.mycitylistlibrary.model;

/**
 * The city the user is in.
 */
public class LocatedCity extends City {

    public LocatedCity(String name, String province, String id) {
        super(name, province, null, id);
    }
}

/*
 * A HashMap for one reply object. getString returns null when the key is missing or maps to null,
 * and otherwise String.valueOf, so 12 comes back as "12".
 */
package com.jason.feick.util;

import java.util.HashMap;

/**
 * One JSON object of a server reply as a map; getString gives a value as text.
 */
public class MyJsonMap extends HashMap<String, Object> {

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : String.valueOf(value);
    }
}

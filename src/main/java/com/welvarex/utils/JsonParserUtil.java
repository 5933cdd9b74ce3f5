/*
 * Hands getSingleBean unchanged to the pay library's JsonParserUtil.
 */
package com.welvarex.utils;

public class JsonParserUtil {

    public static <T> T getSingleBean(Object json, Class<T> clazz) {
        return com.valravel.paylibrary.util.JsonParserUtil.getSingleBean(json, clazz);
    }
}

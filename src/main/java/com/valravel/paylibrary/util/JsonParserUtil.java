/*
 * Wraps the walk library's parser so callers get null instead of an exception. A non-string input
 * goes through JSON first, which lets one bean be converted into another class.
 */
package com.valravel.paylibrary.util;

/**
 * JSON to bean and back, handed on to com.obrevo.walk.util.JsonParserUtil. getSingleBean takes a JSON string, or any other object, which
 * is first written out as JSON; it gives null when the text does not parse.
 */
public class JsonParserUtil {

    public static <T> T getSingleBean(Object json, Class<T> clazz) {
        // Returns null at once for null input, before clazz is used.
        if (json == null) {
            return null;
        }
        try {
            String text = json instanceof String ? (String) json : getJsonString(json);
            return com.obrevo.walk.util.JsonParserUtil.getSingleBean(text, clazz);
        } catch (Exception e) {
            LogUtil.e("JsonParserUtil " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    public static String getJsonString(Object object) {
        return com.obrevo.walk.util.JsonParserUtil.getJsonString(object);
    }
}

package com.obrevo.walk.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;

/**
 * Turns the server's JSON into entity beans and beans back into JSON, with Gson. Field names of
 * the beans are the JSON keys. A parse returns null when the text is null or is not JSON of the
 * asked shape.
 */
public class JsonParserUtil {

    private static final Gson GSON = new Gson();

    public static <T> T getSingleBean(String json, Class<T> clazz) throws JSONException {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> List<T> getBeanList(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static List<String> getStringList(String json) {
        return getBeanList(json, String.class);
    }

    public static String getJsonString(Object bean) {
        return GSON.toJson(bean);
    }
}

/*
 * Builds one shared Gson with a factory that replaces reflection only for beans that repeat a
 * field name along their class chain; every other type keeps Gson's normal adapters. The parse
 * methods turn JsonParseException into null, and getJsonString writes with the same Gson, so beans
 * round-trip through the same rules.
 */
package com.obrevo.walk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * Turns the server's JSON into entity beans and beans back into JSON, with Gson. Field names of
 * the beans are the JSON keys. A parse returns null when the text is null or is not JSON of the
 * asked shape.
 */
public class JsonParserUtil {

    /**
     * Some beans redeclare a field of the bean they extend, which Gson's reflection refuses; such a
     * bean is read and written field by field, its own field taking the name over the inherited one.
     */
    private static final TypeAdapterFactory REDECLARED_FIELDS = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            // Returning null tells Gson to use its next factory; types whose class name starts
            // with java or android, plus interfaces, arrays and primitives, are never inspected.
            if (raw.isInterface() || raw.isArray() || raw.isPrimitive() || raw.getName().startsWith("java") || raw.getName().startsWith("android")) {
                return null;
            }
            List<Field> fields = new ArrayList<>();
            Set<String> names = new HashSet<>();
            boolean redeclared = false;
            // Walks from the bean up to, not including, Object; the subclass is visited first, so
            // when a child and its parent both declare price only the child's price is kept.
            for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Static, transient and synthetic fields such as an inner class's outer
                    // reference never map to JSON keys.
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    if (names.add(field.getName())) {
                        fields.add(field);
                    } else {
                        redeclared = true;
                    }
                }
            }
            // Without a repeated name Gson's reflective adapter can handle the type, so this
            // custom adapter only exists for beans that need it.
            if (!redeclared) {
                return null;
            }
            for (Field field : fields) {
                // Made accessible once when the adapter is created, so private fields can be read
                // and written on every call.
                field.setAccessible(true);
            }
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                        return;
                    }
                    // Each value is serialized with its declared generic type, so a List<Foo>
                    // field keeps its element adapter, and the finished tree is written in one
                    // step.
                    JsonObject object = new JsonObject();
                    try {
                        for (Field field : fields) {
                            object.add(field.getName(), gson.toJsonTree(field.get(value), field.getGenericType()));
                        }
                    } catch (IllegalAccessException e) {
                        throw new JsonIOException(e);
                    }
                    gson.toJson(object, out);
                }

                @Override
                @SuppressWarnings("unchecked")
                public T read(JsonReader in) throws IOException {
                    // Reads the whole value, so the reader stays at the right position even when
                    // the result is discarded below.
                    JsonElement element = JsonParser.parseReader(in);
                    // A JSON null, array or primitive where a bean is expected yields null instead
                    // of an error.
                    if (!element.isJsonObject()) {
                        return null;
                    }
                    try {
                        // Needs a no-argument constructor usable from here; a reflective failure
                        // becomes JsonIOException, which is a JsonParseException, so getSingleBean
                        // and getBeanList return null for it.
                        T value = (T) raw.getDeclaredConstructor().newInstance();
                        for (Field field : fields) {
                            JsonElement item = element.getAsJsonObject().get(field.getName());
                            // Missing or null keys leave the field as the constructor set it,
                            // instead of overwriting it with null.
                            if (item != null && !item.isJsonNull()) {
                                field.set(value, gson.fromJson(item, field.getGenericType()));
                            }
                        }
                        return value;
                    } catch (ReflectiveOperationException e) {
                        throw new JsonIOException(e);
                    }
                }
            };
        }
    };

    /**
     * Built once and shared; Gson instances are thread-safe, so concurrent parses need no locking.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(REDECLARED_FIELDS).create();

    public static <T> T getSingleBean(String json, Class<T> clazz) throws JSONException {
        try {
            // Null or empty text makes Gson return null; malformed JSON or a shape mismatch throws
            // JsonSyntaxException, a JsonParseException, which becomes null.
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> List<T> getBeanList(String json, Class<T> clazz) {
        try {
            // getParameterized builds List<clazz> at runtime, so elements are real clazz objects
            // rather than maps.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static List<String> getStringList(String json) {
        // E.g. ["a","b"] gives a two-element list, while an object or malformed text gives null.
        return getBeanList(json, String.class);
    }

    public static String getJsonString(Object bean) {
        // A null bean is written as the text "null".
        return GSON.toJson(bean);
    }
}

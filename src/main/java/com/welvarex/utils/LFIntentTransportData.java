/*
 * Singleton around a HashMap, created on first use. Every access is synchronized on the instance,
 * so threads can share it. An entry stays until removeData is called for its key.
 */
package com.welvarex.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide store for results too large for an Intent (scan result, card images), handed from
 * the scanner to the screen that started it.
 */
public class LFIntentTransportData {

    private static LFIntentTransportData mInstance;

    private final Map<String, Object> mData = new HashMap<>();

    public static synchronized LFIntentTransportData getInstance() {
        if (mInstance == null) {
            mInstance = new LFIntentTransportData();
        }
        return mInstance;
    }

    public synchronized void putData(String key, Object value) {
        mData.put(key, value);
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public synchronized Object getData(String key) {
        return mData.get(key);
    }

    public synchronized void removeData(String key) {
        mData.remove(key);
    }
}

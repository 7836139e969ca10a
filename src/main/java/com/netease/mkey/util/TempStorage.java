package com.netease.mkey.util;

import java.util.HashMap;

/**
 * Values handed from one screen to the next within the process, by key; remove hands a value
 * back and forgets it.
 */
public class TempStorage {

    private static final HashMap<String, Object> sValues = new HashMap<>();

    public static synchronized void set(String key, Object value) {
        sValues.put(key, value);
    }

    public static synchronized Object get(String key) {
        return sValues.get(key);
    }

    public static synchronized Object remove(String key) {
        return sValues.remove(key);
    }
}

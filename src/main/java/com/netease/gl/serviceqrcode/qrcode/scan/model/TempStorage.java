/*
 * Keeps objects in one static map shared by every caller of this class, so an entry stays until
 * remove replaces or clears it.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.model;

import java.util.HashMap;

/**
 * 临时存储
 *
 */
public class TempStorage {
    private final static HashMap<String, Object> sMap = new HashMap<>();
    public final static String SCAN_MULTI_GET_CONFIRM_INFO_RESULT = "scan_multi_get_confirm_info_result";

    public static Object set(String key, Object value) {
        // Returns the value previously stored under the key, or null if there was none.
        return sMap.put(key, value);
    }

    public static Object get(String key) {
        return sMap.get(key);
    }

    public static Object remove(String key) {
        return sMap.remove(key);
    }

}

package com.netease.gl.coreim.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapUtils {
    /**
     * Returns the list stored under key, or creates and stores an empty ArrayList if there is
     * none, so callers can add to the result directly; a null map returns null.
     */
    public static <K, T> List<T> getListAndPutIfAbsent(Map<K, List<T>> map, K key) {
        if (map == null) {
            return null;
        }
        List<T> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        return list;
    }
}

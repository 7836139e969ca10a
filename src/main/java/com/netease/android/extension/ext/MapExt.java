package com.netease.android.extension.ext;

import com.netease.android.extension.func.NFunc1R;

import java.util.concurrent.ConcurrentMap;

/**
 * Helpers on maps.
 */
public final class MapExt {

    private MapExt() {
    }

    /** The value under key; when there is none, the one mapping makes is put there first (once, under races). */
    public static <K, V> V computeIfAbsent(ConcurrentMap<K, V> map, K key, NFunc1R<K, V> mapping) {
        V value = map.get(key);
        if (value == null) {
            V made = mapping.call(key);
            value = map.putIfAbsent(key, made);
            if (value == null) {
                value = made;
            }
        }
        return value;
    }
}

package com.netease.gl.service.runtime.cache;

import java.util.Map;

/**
 * A named map cache (MapDataCache) that callers also use as a plain map.
 */
public class CacheMap<K, V> extends MapDataCache<K, V> {

    public CacheMap(String cacheName, Map<K, V> internalMap) {
        super(cacheName, internalMap);
    }

    public void put(K key, V value) {
        addCache(key, value);
    }

    public V get(K key) {
        return getCache(key);
    }

    public void clear() {
        clearCache();
    }
}

package com.netease.gl.service.runtime.cache;

/**
 * A named LRU cache (LruDataCache) that callers also use as a plain map.
 */
public class LruCache<K, V> extends LruDataCache<K, V> {

    public LruCache(String cacheName, int maxSize) {
        super(cacheName, maxSize);
    }

    public void put(K key, V value) {
        addCache(key, value);
    }

    public V get(K key) {
        return getCache(key);
    }
}

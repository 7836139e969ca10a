/*
 * Stores key-value pairs in a map the caller passes in, or in a new ConcurrentHashMap when none is
 * given, counting hits and misses in cacheSpec and reporting removals and clears to the key-value
 * listener. The given map is kept as is, so outside changes to it show up here.
 */
package com.netease.gl.service.runtime.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Normal cache implements based on a Map structure. <br/>
 * Application may provide the map, otherwise a {@link ConcurrentHashMap} is used.
 *
 * @param <K> map key type
 * @param <V> map value type
 */
public class MapDataCache<K, V> extends MapMemoryCache<K, V> {

    private final Map<K, V> internalMap;

    public MapDataCache(@NonNull String cacheName) {
        this(cacheName, null);
    }

    public MapDataCache(@NonNull String cacheName, Map<K, V> internalMap) {
        super(cacheName);
        if (internalMap == null) {
            internalMap = new ConcurrentHashMap<>();
        }
        this.internalMap = internalMap;
    }

    public MapDataCache(Map<K, V> internalMap) {
        this("", internalMap);
    }

    @Override
    public void addCache(@Nullable K key, @Nullable V value) {
        if (key != null && value != null) {
            // Null keys or values are skipped; the default ConcurrentHashMap would throw on them.
            internalMap.put(key, value);
        }
    }

    @Nullable
    @Override
    public V getCache(K key) {
        V result = null;
        // A null key counts as a miss without touching the map.
        if (key == null) {
            cacheSpec.missCount++;
        } else {
            result = internalMap.get(key);
            if (result != null) {
                cacheSpec.hitCount++;
            } else {
                cacheSpec.missCount++;
            }
        }
        return result;
    }

    @Override
    public long getCacheSize() {
        return internalMap.size();
    }

    @Override
    public void removeCache(@Nullable K key) {
        if (key != null) {
            V oldValue = internalMap.remove(key);
            if (oldValue != null) {
                // The listener fires only when a mapping actually existed.
                onCacheRemoved(key, oldValue);
            }
        }
    }

    @Override
    public void clearCache() {
        internalMap.clear();
        cacheSpec.reset();
        // The listener is told after the map is emptied and the counters reset.
        onCacheClear();
    }

    @NonNull
    @Override
    public Map<K, V> asMap() {
        cacheSpec.hitCount++;
        // Returns the live map, not a copy, so writes through it bypass the listener and counters;
        // the call counts as one hit.
        return internalMap;
    }

    @Override
    public void setCacheDataListener(KVCacheDataListener<K, V> cacheDataListener) {
        super.setCacheDataListener(cacheDataListener);
    }
}

/*
 * Keeps key-value pairs in an android.util.LruCache with a fixed cap, counting hits and misses in
 * cacheSpec and reporting explicit removals and clears to the key-value listener. Gets and puts
 * refresh an entry's recency, so passing the cap drops the least recently used pair.
 */
package com.netease.gl.service.runtime.cache;

import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * A simple LRU cache implement. <br/>
 * Uses {@link LruCache} as the internal data storage structure.
 *
 * @param <KEY>   Key type
 * @param <VALUE> value type
 */
public class LruDataCache<KEY, VALUE> extends MapMemoryCache<KEY, VALUE> {

    private final LruCache<KEY, VALUE> internalLruCache;

    public LruDataCache(int initMaxSize) {
        this("", initMaxSize);
    }

    public LruDataCache(@NonNull String cacheName, int initMaxSize) {
        super(cacheName);
        // With LruCache's default size of 1 per entry, initMaxSize counts entries.
        internalLruCache = new LruCache<>(initMaxSize);
    }

    @Override
    public void addCache(@Nullable KEY key, @Nullable VALUE value) {
        // LruCache rejects null keys and values, so such pairs are dropped silently.
        if (key != null && value != null) {
            internalLruCache.put(key, value);
        }
    }

    @NonNull
    @Override
    public Map<KEY, VALUE> asMap() {
        cacheSpec.hitCount++;
        // snapshot returns a copy ordered from least to most recently used, so editing it leaves
        // the cache alone; the call counts as one hit.
        return internalLruCache.snapshot();
    }

    @Nullable
    @Override
    public VALUE getCache(KEY key) {
        VALUE result = null;
        if (key == null) {
            cacheSpec.missCount++;
        } else {
            result = internalLruCache.get(key);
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
        return internalLruCache.size();
    }

    @Override
    public void removeCache(@Nullable KEY key) {
        if (key != null) {
            VALUE oldValue = internalLruCache.remove(key);
            if (oldValue != null) {
                // Only removals made here reach the listener; entries LruCache evicts on its own
                // are not reported.
                onCacheRemoved(key, oldValue);
            }
        }
    }

    @Override
    public void clearCache() {
        cacheSpec.reset();
        internalLruCache.evictAll();
        onCacheClear();
    }

    /**
     * Trims the cache to its max size divided by the given divisor.
     */
    final void trimToSize(int maxSize) {
        // For example, a max size of 100 and an argument of 4 trims to 25 entries; an argument of
        // 0 throws ArithmeticException.
        internalLruCache.trimToSize(internalLruCache.maxSize() / maxSize);
    }

    @Override
    public void setCacheDataListener(KVCacheDataListener<KEY, VALUE> cacheDataListener) {
        super.setCacheDataListener(cacheDataListener);
    }
}

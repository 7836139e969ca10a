package com.netease.gl.service.runtime.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * A memory cache with key. <br>
 * <p>
 * User defined implement or {@link MapDataCache} can be used.
 *
 * @param <KEY>   Cache key type
 * @param <VALUE> Cache value type
 */
public abstract class MapMemoryCache<KEY, VALUE> extends MemoryCache {

    /**
     * Cache data listener.
     */
    @Nullable
    private KVCacheDataListener<KEY, VALUE> cacheDataListener;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    MapMemoryCache() {
        super();
    }

    MapMemoryCache(@NonNull String cacheName) {
        super(cacheName);
    }

    /**
     * Add a normal cache item.
     *
     * @param key   item key
     * @param value item value
     */
    public abstract void addCache(@Nullable KEY key, @Nullable VALUE value);

    /**
     * Get cache item by key. <br/>
     * <br/>
     * Hit or miss requests on the cache item should be recorded.
     *
     * @param key item key
     * @return item value
     */
    @Nullable
    public abstract VALUE getCache(KEY key);

    /**
     * Get the data storage map.
     *
     * @return internal data map
     */
    @NonNull
    public abstract Map<KEY, VALUE> asMap();

    /**
     * Delete cache item by key. <br/>
     * <br/>
     * If cache item is not null, should also call {@link #onCacheRemoved(Object, Object)}.
     *
     * @param key item key
     */
    public abstract void removeCache(@Nullable KEY key);

    /**
     * Set the cache data listener.
     */
    public void setCacheDataListener(@Nullable KVCacheDataListener<KEY, VALUE> cacheDataListener) {
        // One key-value listener at a time. A new one replaces the old, and null turns
        // notifications off.
        this.cacheDataListener = cacheDataListener;
    }

    final void onCacheClear() {
        if (cacheDataListener != null) {
            cacheDataListener.onCacheClear();
        }
    }

    /**
     * Final, so subclasses cannot change how removals reach the listener. Does nothing when no
     * listener is set.
     */
    final void onCacheRemoved(KEY key, VALUE value) {
        if (cacheDataListener != null) {
            cacheDataListener.onCacheRemoved(key, value);
        }
    }

}

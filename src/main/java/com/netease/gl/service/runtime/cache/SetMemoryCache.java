package com.netease.gl.service.runtime.cache;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Set;

/**
 * Key-less cache of distinct values held in a Set, with listener callbacks carrying only the
 * value. Unlike ListMemoryCache, addAllCache and removeCache report whether the set changed.
 */
public abstract class SetMemoryCache<VALUE> extends MemoryCache {

    /**
     * Cache data listener.
     */
    @Nullable
    private VCacheDataListener<VALUE> cacheDataListener;

    SetMemoryCache() {
        super();
    }

    SetMemoryCache(@NonNull String cacheName) {
        super(cacheName);
    }

    /**
     * Add a single cache item
     *
     * @param value cache value
     */
    public abstract void addCache(@Nullable VALUE value);

    /**
     * Add all cache items
     */
    public abstract boolean addAllCache(@Nullable Collection<? extends VALUE> valueList);

    /**
     * Delete a cache item
     */
    public abstract boolean removeCache(@Nullable VALUE value);

    /**
     * Check if contains given value. <br/>
     * <br/>
     * Hit or miss requests on the cache item should be recorded.
     *
     * @param value the cache item
     * @return contains cache item or not
     */
    public abstract boolean isContains(@Nullable VALUE value);

    @NonNull
    public abstract Set<VALUE> asSet();

    /**
     * Clear all cache items. <br/>
     * <p>
     * Notify {@link #cacheDataListener} when all items is cleared.
     */
    @CallSuper
    public void clearCache() {
        // Subclasses must call super to notify the listener. SetDataCache makes that call before
        // clearing its data.
        onCacheClear();
    }

    /**
     * Set cache data listener
     *
     * @param cacheDataListener listener
     */
    public void setCacheDataListener(@Nullable VCacheDataListener<VALUE> cacheDataListener) {
        this.cacheDataListener = cacheDataListener;
    }

    /**
     * Notify the listener that the cache is cleared
     */
    final void onCacheClear() {
        if (cacheDataListener != null) {
            cacheDataListener.onCacheClear();
        }
    }

    /**
     * Does nothing when no listener is set. SetDataCache calls it only after a value was actually
     * removed.
     */
    final void onCacheRemoved(VALUE value) {
        if (cacheDataListener != null) {
            cacheDataListener.onCacheRemoved(value);
        }
    }

}

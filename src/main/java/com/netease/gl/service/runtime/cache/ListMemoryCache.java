package com.netease.gl.service.runtime.cache;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

/**
 * A memory cache with none-key list. <br/>
 *
 * @param <VALUE> cache value type
 */
public abstract class ListMemoryCache<VALUE> extends MemoryCache {

    /**
     * Cache data listener.
     */
    @Nullable
    private VCacheDataListener<VALUE> cacheDataListener;

    /**
     * Package-private constructors, so only classes in this package can extend this cache. Each
     * instance still registers through the MemoryCache constructor.
     */
    ListMemoryCache() {
        super();
    }

    ListMemoryCache(@NonNull String cacheName) {
        super(cacheName);
    }

    /**
     * Add single cache item
     *
     * @param value cache value
     */
    public abstract void addCache(@Nullable VALUE value);

    /**
     * Add single cache item to specific position
     *
     * @param position cache position in List
     * @param value cache value
     */
    public abstract void addCache(int position, @Nullable VALUE value);

    /**
     * Add all cache items
     *
     * @param valueList cache values
     */
    public abstract void addAllCache(@Nullable Collection<? extends VALUE> valueList);

    /**
     * Get cache item. <br/>
     * <p>
     * Hit or miss requests for the cache item should be recorded.
     *
     * @param position cache position, index in List
     * @return cache value
     */
    @Nullable
    public abstract VALUE getCache(int position);

    /**
     * Get all cache items in List.
     *
     * @return list of cache data
     */
    @Nullable
    public abstract List<VALUE> asList();

    /**
     * Check if contains given value.<br/>
     * <br/>
     * Hit or miss requests on the cache item should be recorded.
     *
     * @param value the cache item
     * @return contains cache item or not
     */
    public abstract boolean isContains(@Nullable VALUE value);

    /**
     * Delete a specific cache item. <br/>
     *
     * @param value cache value
     */
    public abstract void removeCache(@Nullable VALUE value);

    /**
     * Delete a specific cache item at the given position.<br/>
     *
     * @param position cache position in List.
     */
    public abstract void removeCache(int position);

    /**
     * Clear all cache items. <p/>
     * <p>
     * Notify {@link #cacheDataListener} at the same time.
     */
    @CallSuper
    public void clearCache() {
        // Overrides must call super, or the listener never hears of the clear. Whether the
        // listener fires before or after the data is dropped depends on where the subclass places
        // that call.
        onCacheClear();
    }

    /**
     * Set cache data listener
     *
     * @param cacheDataListener listener
     */
    public void setCacheDataListener(@Nullable VCacheDataListener<VALUE> cacheDataListener) {
        // Only one listener is kept. A new one replaces the old, and null stops notifications.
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
     * Notify the listener that a cache item is removed
     */
    final void onCacheRemoved(VALUE value) {
        // Passes the removed value on as given. With no listener set this does nothing.
        if (cacheDataListener != null) {
            cacheDataListener.onCacheRemoved(value);
        }
    }


}

package com.netease.gl.service.runtime.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.xcrash.Util;

/**
 * Memory cache for in-process data.<br/>
 * <p>
 * Memory cache defines the interaction protocols of Cache Framework.
 * Every created {@link MemoryCache} registers itself with {@link GLMemoryCache}.
 * <br/>
 */
public abstract class MemoryCache {

    /**
     * Each cache owns its own counters, and subclasses update hitCount and missCount directly.
     */
    protected final MemoryCacheSpec cacheSpec = new MemoryCacheSpec();

    /**
     * The cache name is used for more cache information.
     */
    @NonNull
    private String cacheName = "";

    public MemoryCache() {
        this("");
    }

    public MemoryCache(@NonNull String cacheName) {
        this.cacheName = cacheName;
        // createTime marks construction until MemoryCacheSpec.reset moves it to the time of the
        // last clear.
        cacheSpec.createTime = System.currentTimeMillis();
        // Runs inside the superclass constructor, so subclass fields such as the internal map or
        // set are still unassigned when this cache is handed over.
        GLMemoryCache.get().inject(this);
    }

    /**
     * Get memory cache debug name.
     *
     * @return cache name
     */
    @NonNull
    public String name() {
        // An empty name falls back to the simple class name joined with hashCode, so an unnamed
        // cache still reports a non-empty name.
        return TextUtils.isEmpty(cacheName) ? getClass().getSimpleName() +

                Util.d("0Q==\n") +
                hashCode() : cacheName;
    }

    /**
     * Get cache size, the way used for calculating size is subject to
     * specific cache implementation.
     *
     * @return cache size
     */
    public abstract long getCacheSize();

    /**
     * If the cache is empty
     *
     * @return is empty or not
     */
    public boolean isEmpty() {
        return getCacheSize() == 0;
    }

    /**
     * Clear all cache data.
     */
    public abstract void clearCache();

    /**
     * Set cache priority. For dumping cache item based on Priority.
     *
     * @param priority set cache priority to
     */
    public void setPriority(@Nullable MemoryCachePriority priority) {
        // Null is ignored, keeping the previous priority, which is MEDIUM by default.
        if (priority != null) {
            cacheSpec.priority = priority;
        }
    }

}

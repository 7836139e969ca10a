/*
 * Reacts to Android trim-memory callbacks by clearing caches reached through the references in the
 * given map, with the trim level deciding how much goes. At background level or higher it clears
 * low-priority caches and any medium-priority cache with no recorded hits or misses. At the
 * UI-hidden level and the running-critical level it clears only low-priority caches, and at other
 * levels it leaves everything.
 */
package com.netease.gl.service.runtime.cache;

import android.content.ComponentCallbacks2;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Map;

public class StrictCacheStrategy implements ICacheStrategy {

    StrictCacheStrategy() {}

    @Override
    public void handleTrimMemory(int level, Map<String, Reference<MemoryCache>> memoryCacheRefs) {
        if (memoryCacheRefs == null || memoryCacheRefs.isEmpty()) {
            return;
        }
        // Levels compare numerically, so TRIM_MEMORY_MODERATE and TRIM_MEMORY_COMPLETE also take
        // the strict path, and the early return stops the weaker pass from running afterwards.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            trimMemoryStrictly(memoryCacheRefs);
            return;
        }
        // RUNNING_CRITICAL sits below UI_HIDDEN, so it needs its own equality check, while
        // RUNNING_LOW and RUNNING_MODERATE fall through untouched.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            trimLowPriorityMemory(memoryCacheRefs);
        }
    }

    private void trimLowPriorityMemory(Map<String, Reference<MemoryCache>> memoryCacheRefs) {
        Collection<Reference<MemoryCache>> caches = memoryCacheRefs.values();
        for (Reference<MemoryCache> cacheRef : caches) {
            if (cacheRef == null || cacheRef.get() == null) {
                continue;
            }
            MemoryCache cache = cacheRef.get();
            if (cache.cacheSpec.priority == MemoryCachePriority.LOW) {
                cache.clearCache();
            }
        }
    }

    private void trimMemoryStrictly(Map<String, Reference<MemoryCache>> memoryCacheRefs) {
        Collection<Reference<MemoryCache>> caches = memoryCacheRefs.values();
        for (Reference<MemoryCache> cacheRef : caches) {
            // Null references and referents that have already been collected are skipped.
            if (cacheRef == null || cacheRef.get() == null) {
                continue;
            }
            MemoryCache cache = cacheRef.get();
            if (cache.cacheSpec.priority == MemoryCachePriority.LOW) {
                cache.clearCache();
            } else if (cache.cacheSpec.priority == MemoryCachePriority.MEDIUM) {
                // A medium cache with zero hits and zero misses counts as never used.
                if (cache.cacheSpec.hitCount == 0 && cache.cacheSpec.missCount == 0) {
                    //cache not used, trim it strictly.
                    cache.clearCache();
                }
            }
        }
    }
}

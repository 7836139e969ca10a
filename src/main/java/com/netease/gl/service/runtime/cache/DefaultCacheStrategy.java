/*
 * Default trim policy for the registered memory caches. handleTrimMemory picks the still-reachable
 * caches of LOW priority out of the given name-to-reference map. trimMemory then uses the trim
 * level to decide, for each of them, whether to clear it fully, shrink it if it is an LRU cache,
 * or leave it alone. Caches of any other priority are never touched.
 */
package com.netease.gl.service.runtime.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DefaultCacheStrategy implements ICacheStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in this package can create the strategy.
     */
    DefaultCacheStrategy() {
    }

    @Override
    public void handleTrimMemory(int level, Map<String, Reference<MemoryCache>> cacheMap) {
        if (PatchProxy.proxy(new Object[]{new Integer(level), cacheMap}, this, changeQuickRedirect, false, 94950, new Class[]{Integer.TYPE, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cacheMap != null && !cacheMap.isEmpty()) {
            // Collecting first keeps strong references to the chosen caches, so the soft
            // references cannot lose them between selection and trimming.
            List<MemoryCache> lowPriorityCaches = new ArrayList<>();
            for (Reference<MemoryCache> cacheRef : cacheMap.values()) {
                if (cacheRef != null && cacheRef.get() != null) {
                    MemoryCache cache = cacheRef.get();
                    if (cache.cacheSpec.priority == MemoryCachePriority.LOW) {
                        lowPriorityCaches.add(cache);
                    }
                }
            }
            for (MemoryCache cache : lowPriorityCaches) {
                trimMemory(level, cache);
            }
        }
    }

    private void trimMemory(int level, MemoryCache cache) {
        if (PatchProxy.proxy(new Object[]{new Integer(level), cache}, this, changeQuickRedirect, false, 94951, new Class[]{Integer.TYPE, MemoryCache.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cache != null) {
            // levels follow ComponentCallbacks2: 40 background, 20 UI hidden, 15 running critical
            if (level >= 40) {
                cache.clearCache();
            } else if (level >= 20 || level == 15) {
                // At level 15 and at levels 20 to 39, only LruDataCache instances shrink; other
                // cache types stay as they are.
                if (cache instanceof LruDataCache) {
                    LruDataCache lruCache = (LruDataCache) cache;
                    lruCache.trimToSize(2);
                }
            }
        }
    }
}

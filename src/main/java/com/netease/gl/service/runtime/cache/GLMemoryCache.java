/*
 * Process-wide registry of named memory caches, reached through get(). inject stores each cache
 * under its name() behind a SoftReference, getCache looks it up, unregister drops it, and
 * trimMemory hands a snapshot of the registry to the current ICacheStrategy. dump writes a report
 * of all entries, sorted by priority and usage. Because only soft references are kept, a cache
 * that nothing else holds may be collected; after that, lookups return null and the cache no
 * longer counts as alive.
 */
package com.netease.gl.service.runtime.cache;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.PrintWriter;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GLMemoryCache {

    final static String TAG = "GLMemoryCache";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keyed by cache name. ConcurrentHashMap lets registration, lookup and trimming run on
     * different threads without outside locking, but it rejects null keys, so inject throws for a
     * cache whose name() is null.
     */
    private final Map<String, Reference<MemoryCache>> runtimeCacheMap = new ConcurrentHashMap<>();

    /**
     * Starts as ICacheStrategy.DEFAULT; setting it to null turns trimMemory into a no-op.
     */
    private ICacheStrategy mCacheStrategy = ICacheStrategy.DEFAULT;

    /**
     * Holder idiom: the instance is created the first time get() touches InstanceHolder, and class
     * initialization guarantees that this happens only once.
     */
    public static final class InstanceHolder {
        static final GLMemoryCache instance = new GLMemoryCache();

        private InstanceHolder() {
        }
    }

    public static GLMemoryCache get() {
        return InstanceHolder.instance;
    }

    public void dump(PrintWriter writer) {
        if (PatchProxy.proxy(new Object[]{writer}, this, changeQuickRedirect, false, 94956, new Class[]{PrintWriter.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null writer produces no output.
        if (writer != null) {
            writer.println(Util.d(""));
            writer.println("");
            dumpMemoryCacheInfo(writer);
            writer.println("");
            writer.println(Util.d(""));
        }
    }

    private void dumpMemoryCacheInfo(PrintWriter writer) {
        if (PatchProxy.proxy(new Object[]{writer}, this, changeQuickRedirect, false, 94957, new Class[]{PrintWriter.class}, Void.TYPE).isSupported) {
            return;
        }
        // total counts every entry, while alive counts only those whose referent has not yet been
        // collected.
        int total = runtimeCacheMap.size();
        int alive = 0;
        List<MemoryCache> cacheList = new ArrayList<>();
        for (Reference<MemoryCache> cacheRef : runtimeCacheMap.values()) {
            if (cacheRef != null && cacheRef.get() != null) {
                alive++;
                cacheList.add(cacheRef.get());
            }
        }
        writer.println(Util.d("") + total + Util.d("") + alive);
        if (cacheList.isEmpty()) {
            return;
        }
        // Sort order is larger priority ordinal first, then more hits, then more misses, then
        // later createTime. Example: of two caches with equal priority and 5 and 3 hits, the 5-hit
        // cache is listed first.
        Collections.sort(cacheList, new Comparator<MemoryCache>() {

            @Override
            public int compare(MemoryCache o1, MemoryCache o2) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 94958, new Class[]{MemoryCache.class, MemoryCache.class}, Integer.TYPE);
                if (proxyResult.isSupported) {
                    return ((Integer) proxyResult.result).intValue();
                }
                int result = Integer.compare(o2.cacheSpec.priority.ordinal(), o1.cacheSpec.priority.ordinal());
                if (result == 0) {
                    result = Long.compare(o2.cacheSpec.hitCount, o1.cacheSpec.hitCount);
                }
                if (result == 0) {
                    result = Long.compare(o2.cacheSpec.missCount, o1.cacheSpec.missCount);
                }
                if (result == 0) {
                    result = Long.compare(o2.cacheSpec.createTime, o1.cacheSpec.createTime);
                }
                return result;
            }
        });
        long now = System.currentTimeMillis();
        for (MemoryCache cache : cacheList) {
            // Age of each cache, measured against the same System.currentTimeMillis() value for
            // every row.
            long duration = now - cache.cacheSpec.createTime;
            writer.println(Util.d("") + cache.name() + Util.d("") + cache.cacheSpec.priority + Util.d("") + cache.getCacheSize() + Util.d("") + cache.cacheSpec.hitCount + Util.d("") + cache.cacheSpec.missCount + Util.d("") + duration);
        }
    }

    private GLMemoryCache() {
    }

    @Nullable
    public MemoryCache getCache(String cacheName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cacheName}, this, changeQuickRedirect, false, 94953, new Class[]{String.class}, MemoryCache.class);
        if (proxyResult.isSupported) {
            return (MemoryCache) proxyResult.result;
        }
        // Null or empty names return null without touching the map, which also avoids the
        // exception ConcurrentHashMap throws for a null key.
        if (TextUtils.isEmpty(cacheName)) {
            return null;
        }
        Reference<MemoryCache> cacheRef = runtimeCacheMap.get(cacheName);
        return cacheRef != null ? cacheRef.get() : null;
    }

    public void inject(MemoryCache cache) {
        if (PatchProxy.proxy(new Object[]{cache}, this, changeQuickRedirect, false, 94952, new Class[]{MemoryCache.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cache != null) {
            String cacheName = cache.name();
            // put replaces any cache already registered under the same name, and the replaced
            // cache can no longer be reached through this registry.
            runtimeCacheMap.put(cacheName, new SoftReference<MemoryCache>(cache));
        }
    }

    public void unregister(MemoryCache cache) {
        if (PatchProxy.proxy(new Object[]{cache}, this, changeQuickRedirect, false, 94954, new Class[]{MemoryCache.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cache != null) {
            String cacheName = cache.name();
            // Removal goes by name, so it also drops a different instance registered under the
            // same name. The log line appears only if the removed referent is still alive.
            Reference<MemoryCache> cacheRef = runtimeCacheMap.remove(cacheName);
            if (cacheRef != null) {
                try {
                    MemoryCache memoryCache = cacheRef.get();
                    if (memoryCache != null) {
                        Log.d(TAG, Util.d("") + cacheName);
                    }
                } catch (Exception ignored) {

                }
            }
        }
    }

    public void setCacheStrategy(ICacheStrategy strategy) {
        mCacheStrategy = strategy;
    }

    public void trimMemory(int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 94955, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Read once into a local, so a concurrent setCacheStrategy cannot change the strategy
        // between the null check and the call.
        ICacheStrategy strategy = mCacheStrategy;
        if (strategy != null) {
            // The strategy receives a copy of the map, so it cannot alter the registry, and
            // registrations made during trimming do not disturb its iteration.
            strategy.handleTrimMemory(level, new ConcurrentHashMap<String, Reference<MemoryCache>>(runtimeCacheMap));
        }
    }
}

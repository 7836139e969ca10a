/*
 * Static shortcuts over the GLMemoryCache singleton. getCache forwards the name lookup. Each typed
 * getter fetches the same cache and returns it only if it is an instance of the requested cache
 * class, otherwise null. A null result can therefore mean an empty name, an unregistered or
 * collected cache, or a cache of another type.
 */
package com.netease.gl.service.runtime.cache;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 内存缓存
 */
public class GLMemoryCacheFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static MemoryCache getCache(String cacheName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cacheName}, null, changeQuickRedirect, true, 94960, new Class[]{String.class}, MemoryCache.class);
        if (proxyResult.isSupported) {
            return (MemoryCache) proxyResult.result;
        }
        // Resolves the singleton on every call, so a cache injected or unregistered in the
        // meantime is seen immediately.
        return GLMemoryCache.get().getCache(cacheName);
    }

    @Nullable
    public static <T> ListDataCache<T> getListCache(String cacheName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cacheName}, null, changeQuickRedirect, true, 94961, new Class[]{String.class}, ListDataCache.class);
        if (proxyResult.isSupported) {
            return (ListDataCache) proxyResult.result;
        }
        MemoryCache cache = getCache(cacheName);
        try {
            // instanceof guards the cast and is false for a null cache, so no ClassCastException
            // comes from this line. The element type T is not checked at runtime, so the caller
            // must ask for the type the cache was built with.
            if (cache instanceof ListDataCache) {
                return (ListDataCache<T>) cache;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static <T> SetDataCache<T> getSetCache(String cacheName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cacheName}, null, changeQuickRedirect, true, 94962, new Class[]{String.class}, SetDataCache.class);
        if (proxyResult.isSupported) {
            return (SetDataCache) proxyResult.result;
        }
        MemoryCache cache = getCache(cacheName);
        try {
            // Same pattern as getListCache, but only for SetDataCache instances; a list or map
            // cache registered under this name yields null.
            if (cache instanceof SetDataCache) {
                return (SetDataCache<T>) cache;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static <K, V> MapDataCache<K, V> getMapCache(String cacheName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cacheName}, null, changeQuickRedirect, true, 94963, new Class[]{String.class}, MapDataCache.class);
        if (proxyResult.isSupported) {
            return (MapDataCache) proxyResult.result;
        }
        MemoryCache cache = getCache(cacheName);
        try {
            // Because of erasure, K and V are unchecked here. A wrong choice shows up later as a
            // ClassCastException at the point where an entry is read.
            if (cache instanceof MapDataCache) {
                return (MapDataCache<K, V>) cache;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static <K, V> LruDataCache<K, V> getLruCache(String cacheName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cacheName}, null, changeQuickRedirect, true, 94964, new Class[]{String.class}, LruDataCache.class);
        if (proxyResult.isSupported) {
            return (LruDataCache) proxyResult.result;
        }
        MemoryCache cache = getCache(cacheName);
        try {
            // DefaultCacheStrategy shrinks only caches of this type at moderate trim levels, so
            // the result here is the cache that such trimming may have reduced.
            if (cache instanceof LruDataCache) {
                return (LruDataCache<K, V>) cache;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

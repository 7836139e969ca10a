/*
 * A string-keyed cache whose size is bounded by an LruCache and whose entries also expire after a
 * time-to-live measured on the elapsed-realtime clock. put stamps each entry with an absolute
 * expiry time. get returns null for missing or expired entries. Expired entries stay in the LRU
 * until they are evicted, removed or cleared.
 */
package com.netease.mkey.widget;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

public class TimedCache<T> {
    private LruCache<String, Cache<T>> mCache;
    private long mDefaultTimeout;

    public TimedCache() {
        // The defaults are 15 entries and a five-minute timeout (300000 ms).
        this(15);
    }

    public TimedCache(int maxSize) {
        this(maxSize, 5 * 60 * 1000);
    }

    public TimedCache(int maxSize, long timeoutMS) {
        mCache = new LruCache<>(maxSize);
        mDefaultTimeout = timeoutMS;

    }

    public void clear() {
        mCache.evictAll();
    }

    @Nullable
    public T get(@NonNull String key) {
        return get(key, 0);
    }

    @Nullable
    public T get(@NonNull String key, long marginMS) {
        Cache<T> cacheItem = mCache.get(key);
        if (cacheItem == null) {
            return null;
        }
        // marginMS treats an entry as expired early. With expiresAt at 10000 and a margin of 2000,
        // reads after 8000 return null. A stored null value looks the same as a miss.
        if (SystemClock.elapsedRealtime() > cacheItem.expiresAt - marginMS) {
            return null;
        }
        return cacheItem.value;
    }

    public void put(@NonNull String key, @Nullable T value) {
        put(key, value, mDefaultTimeout);
    }

    public void put(@NonNull String key, @Nullable T value, long timeoutMS) {
        Cache<T> cacheItem = new Cache<>();
        cacheItem.value = value;
        // elapsedRealtime is not affected by wall-clock changes, so changing the system time does
        // not extend or shorten an entry.
        cacheItem.expiresAt = SystemClock.elapsedRealtime() + timeoutMS;
        mCache.put(key, cacheItem);
    }

    public void remove(@NonNull String key) {
        mCache.remove(key);
    }

    public static class Cache<T> {
        public T value;
        public long expiresAt;

        private Cache() {}
    }
}

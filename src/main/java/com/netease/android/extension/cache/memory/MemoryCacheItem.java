package com.netease.android.extension.cache.memory;

/**
 * 内存缓存的一项：过期或清除后再取时重新计算
 */
public interface MemoryCacheItem<T> {

    T get();

    T get(T defaultT);

    void update(T newT);

    void clear();

    boolean isExpired();
}

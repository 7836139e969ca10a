package com.netease.gl.service.runtime.cache;

import java.util.List;

/**
 * A named list cache (ListDataCache) that callers also use as a plain list.
 */
public class CacheList<V> extends ListDataCache<V> {

    public CacheList(String cacheName) {
        super(cacheName);
    }

    public List<V> getList() {
        return internalList;
    }

    public void add(V item) {
        addCache(item);
    }

    public V get(int index) {
        return getCache(index);
    }

    public int size() {
        return internalList.size();
    }

    public boolean contains(V item) {
        return internalList.contains(item);
    }

    public void removeAt(int index) {
        removeCache(index);
    }

    public void clear() {
        clearCache();
    }
}

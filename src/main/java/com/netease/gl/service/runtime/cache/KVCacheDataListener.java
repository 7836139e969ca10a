package com.netease.gl.service.runtime.cache;

/** Told when a map cache drops an entry or is cleared. */
public interface KVCacheDataListener<K, V> {

    void onCacheRemoved(K key, V value);

    void onCacheClear();
}

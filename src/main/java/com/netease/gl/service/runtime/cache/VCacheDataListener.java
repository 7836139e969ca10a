package com.netease.gl.service.runtime.cache;

/** Told when a list or set cache drops a value or is cleared. */
public interface VCacheDataListener<V> {

    void onCacheRemoved(V value);

    void onCacheClear();
}

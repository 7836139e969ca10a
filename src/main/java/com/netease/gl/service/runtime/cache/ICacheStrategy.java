package com.netease.gl.service.runtime.cache;

import java.lang.ref.Reference;
import java.util.Map;

/**
 * What GLMemoryCache drops from its caches when the system asks the app to trim memory.
 */
public interface ICacheStrategy {

    ICacheStrategy DEFAULT = new DefaultCacheStrategy();

    ICacheStrategy STRICT = new StrictCacheStrategy();

    void handleTrimMemory(int level, Map<String, Reference<MemoryCache>> cacheMap);
}

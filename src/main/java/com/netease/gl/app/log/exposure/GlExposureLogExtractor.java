package com.netease.gl.app.log.exposure;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects the list items that come on screen and hands them to its handler. With the cache on,
 * the items are gathered (each once) until exposureCacheList flushes them to logCacheExposure;
 * with it off, each item goes to logItem as it is added.
 */
public class GlExposureLogExtractor<T> {

    private final IExposureLogHandler<T> handler;
    private final boolean useCache;
    private final Set<T> visibleItems = new LinkedHashSet<>();
    private final Set<T> cachedItems = new LinkedHashSet<>();

    public GlExposureLogExtractor(IExposureLogHandler<T> handler, boolean useCache) {
        this.handler = handler;
        this.useCache = useCache;
    }

    /** Starts from nothing seen and nothing cached. */
    public void init() {
        visibleItems.clear();
        cachedItems.clear();
    }

    public void addItem(T item) {
        if (item == null || !visibleItems.add(item)) {
            return;
        }
        if (useCache) {
            cachedItems.add(item);
        } else if (handler != null) {
            handler.logItem(item);
        }
    }

    public void removeItem(T item) {
        if (item != null) {
            visibleItems.remove(item);
        }
    }

    /** Hands the cached items to the handler's logCacheExposure and empties the cache. */
    public void exposureCacheList() {
        if (cachedItems.isEmpty()) {
            return;
        }
        List<T> items = new ArrayList<>(cachedItems);
        cachedItems.clear();
        if (handler != null) {
            handler.logCacheExposure(items);
        }
    }
}

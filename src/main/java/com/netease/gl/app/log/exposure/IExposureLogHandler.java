package com.netease.gl.app.log.exposure;

import java.util.List;

/**
 * Receives what a GlExposureLogExtractor reports: one item as it is seen, a list of items seen
 * together, or the items gathered in its cache when the cache is flushed.
 */
public interface IExposureLogHandler<T> {

    void logItem(T data);

    void logExposure(List<T> datas);

    void logCacheExposure(List<T> datas);
}

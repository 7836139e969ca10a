package com.netease.nepaggregate.sdk.open;

/** The host's thread pool that an aggregate pay task may be given to run its background work on. */
public interface ThreadPoolExecutorFactory {
}

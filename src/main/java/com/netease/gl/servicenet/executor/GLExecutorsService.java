package com.netease.gl.servicenet.executor;

/**
 * The executors of {@link GLExecutors} that their owner can also shut down.
 */
public interface GLExecutorsService extends GLExecutors {
    void shutdown();
}

package com.netease.httpdns.configuration;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The pool that runs the SDK's background work. The host app may hand in its own pool before init.
 */
public class ThreadPool {
    private static ScheduledExecutorService threadPool;

    public static synchronized void setThreadPool(ScheduledExecutorService pool) {
        if (pool != null) {
            threadPool = pool;
        }
    }

    private static synchronized ScheduledExecutorService getPool() {
        if (threadPool == null || threadPool.isShutdown()) {
            threadPool = Executors.newScheduledThreadPool(2);
        }
        return threadPool;
    }

    public static void submit(Runnable runnable) {
        getPool().submit(runnable);
    }

    /**
     * @param delay milliseconds
     */
    public static void schedule(Runnable runnable, long delay) {
        getPool().schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }
}

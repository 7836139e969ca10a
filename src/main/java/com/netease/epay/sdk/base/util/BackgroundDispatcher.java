package com.netease.epay.sdk.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's small background jobs (reports, file and database work) off the main thread,
 * on a few daemon threads that end when idle.
 */
public class BackgroundDispatcher {

    private static final BackgroundDispatcher INSTANCE = new BackgroundDispatcher();

    private final ExecutorService executor;

    private BackgroundDispatcher() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), r -> {
                    Thread t = new Thread(r, "epay-background");
                    t.setDaemon(true);
                    return t;
                });
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static BackgroundDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the job on a background thread; a job that throws is logged and the others go on.
     */
    public void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        executor.execute(() -> {
            try {
                runnable.run();
            } catch (Throwable t) {
                LogUtil.e("BackgroundDispatcher", t);
            }
        });
    }
}

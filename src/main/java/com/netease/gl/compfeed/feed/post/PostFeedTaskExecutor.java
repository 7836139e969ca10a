package com.netease.gl.compfeed.feed.post;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The executor of the post tasks (AsyncTasks that send posts and fetch what they need): eight threads,
 * the tasks beyond them wait in line (FeedPostService logs when all eight are busy).
 */
public final class PostFeedTaskExecutor {
    private static final int POOL_SIZE = 8;

    public static final Executor THREAD_POOL_EXECUTOR;

    static {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new ThreadFactory() {
                    private final AtomicInteger count = new AtomicInteger();

                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "PostFeedTask #" + count.incrementAndGet());
                    }
                });
        executor.allowCoreThreadTimeOut(true);
        THREAD_POOL_EXECUTOR = executor;
    }

    private PostFeedTaskExecutor() {
    }
}

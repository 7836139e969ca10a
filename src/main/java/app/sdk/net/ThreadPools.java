/*
 * One shared executor with 5 core threads, at most 30 threads and a 10-slot queue, its threads
 * numbered from 0.
 */
package app.sdk.net;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {


    public static BlockingQueue workQueue = new ArrayBlockingQueue(10);
    public static ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "myThreadPool thread:" + threadNumber.getAndIncrement());
        }
    };

    /**
     * New tasks fill the 5 core threads first, then the queue, and only then start extra threads
     * up to 30, so the 41st concurrent task is rejected with RejectedExecutionException.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 30, 10 * 1000, TimeUnit.SECONDS, workQueue, threadFactory);
}

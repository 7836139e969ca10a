/*
 * Holds one process-wide set of executors, created once through a lazily loaded holder: a single
 * database thread, an elastic disk pool, a fixed network pool and a main-thread poster. Disk and
 * network work reach their pools through wrappers that drop commands once the pool is shut down,
 * while the database executor is handed out directly. RxJava Schedulers over each pool are built
 * on first request and cached in volatile fields. Methods that do more than return a field first
 * ask the patch proxy and return its result when it is supported.
 */
package com.netease.gl.servicenet.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

/**
 * 用于管理线程池资源。
 */
public class DefaultExecutors implements GLExecutorsService {

    /**
     * Patch hook passed to each proxy call in this class; a supported proxy result replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built from the matching pool on first request; volatile, so a Scheduler written by one
     * thread is seen fully by the others.
     */
    private volatile Scheduler databaseIOScheduler;
    private volatile Scheduler diskIOScheduler;
    private volatile Scheduler networkIOScheduler;

    private final ExecutorService databaseIO;
    private final ExecutorService diskIO;
    private final ExecutorService networkIO;

    //主线程
    private final MainThreadExecutor mainThread;


    /**
     * Checks isShutdown before handing off, so once shutdown() has run a command is silently
     * dropped instead of being rejected by the pool.
     */
    private final Executor diskIOWrapper = new Executor() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void execute(@NonNull Runnable command) {
            // A supported patch result means the patched code has handled the call, and the
            // command is not forwarded.
            if (PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 117140, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!diskIO.isShutdown()) {
                diskIO.execute(command);
            }
        }
    };

    /**
     * Uses the same drop-after-shutdown rule as the disk wrapper, over the fixed network pool.
     */
    private final Executor networkIOWrapper = new Executor() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void execute(@NonNull Runnable command) {
            if (PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 117141, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!networkIO.isShutdown()) {
                networkIO.execute(command);
            }
        }
    };

    /**
     * Uses a single thread for database work, a cached pool with at least 4 core threads for disk work
     * and a fixed pool of the same size for network work.
     */
    private DefaultExecutors() {
        // The pool size is the core count but never below 4: a 2-core device gets 4 and an 8-core
        // device gets 8.
        int count = Math.max(Runtime.getRuntime().availableProcessors(), 4);

        databaseIO = Executors.newSingleThreadExecutor();
        // A SynchronousQueue holds no tasks, so each command goes straight to an idle thread or to
        // a new one. With no upper bound the pool grows with load, and threads above count end
        // after 10 idle seconds.
        diskIO = new ThreadPoolExecutor(count, Integer.MAX_VALUE, 10, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        // Unlike the disk pool, extra network commands wait in the pool's unbounded queue once all
        // count threads are busy.
        networkIO = Executors.newFixedThreadPool(count);
        mainThread = new MainThreadExecutor();
    }

    public static DefaultExecutors getInstance() {
        // A supported patch result is returned in place of the singleton.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 117139, new Class[0], DefaultExecutors.class);
        if (result.isSupported) {
            return (DefaultExecutors) result.result;
        }
        // The first call loads the holder, and class initialization builds exactly one instance
        // without any locking here.
        return SingletonHolder.INSTANCE;
    }

    @Override
    public Executor databaseIO() {
        return databaseIO;
    }

    @Override
    public Scheduler databaseIOScheduler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117138, new Class[0], Scheduler.class);
        if (result.isSupported) {
            return (Scheduler) result.result;
        }
        // Wraps the single database thread, so work scheduled here runs one task at a time in
        // submit order.
        if (databaseIOScheduler == null) databaseIOScheduler = Schedulers.from(databaseIO);

        return databaseIOScheduler;
    }

    @Override
    public Executor diskIO() {
        return diskIOWrapper;
    }

    @Override
    public Scheduler diskIOScheduler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117135, new Class[0], Scheduler.class);
        if (result.isSupported) {
            return (Scheduler) result.result;
        }
        // Built from the raw pool rather than the wrapper, so work scheduled here is not filtered
        // by the isShutdown check.
        if (diskIOScheduler == null) diskIOScheduler = Schedulers.from(diskIO);

        return diskIOScheduler;
    }

    @Override
    public Executor mainThread() {
        return mainThread;
    }

    @Override
    public Executor networkIO() {
        return networkIOWrapper;
    }

    @Override
    public Scheduler networkIOScheduler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117136, new Class[0], Scheduler.class);
        if (result.isSupported) {
            return (Scheduler) result.result;
        }
        if (networkIOScheduler == null) networkIOScheduler = Schedulers.from(networkIO);

        return networkIOScheduler;
    }

    @Override
    public void shutdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117137, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both pools stop taking new work but let submitted tasks finish, and later commands
        // through the wrappers become no-ops.
        diskIO.shutdown();
        networkIO.shutdown();
    }

    @Override
    public ThreadPoolExecutor threadPoolIO() {
        // The cast holds because the constructor always builds diskIO as a ThreadPoolExecutor.
        // Callers get the raw pool, which bypasses the wrapper.
        return (ThreadPoolExecutor) diskIO;
    }

    /**
     * Executes commands on the main thread using a Handler.
     */
    public static class MainThreadExecutor implements Executor {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Bound to the main Looper at construction, so posted commands run on the main thread
         * whatever thread calls execute.
         */
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {}

        @Override
        public void execute(@NonNull Runnable command) {
            if (PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 117142, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
                return;
            }
            // post queues the command even when called on the main thread, so it never runs
            // inline; the boolean that post returns is ignored.
            mainThreadHandler.post(command);
        }
    }

    public static class SingletonHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private static final DefaultExecutors INSTANCE = new DefaultExecutors();

        private SingletonHolder() {}
    }
}

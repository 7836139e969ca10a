/*
 * Wraps another executor service and swaps in a private single thread as the disk executor, so
 * disk work handed out here runs one task at a time in submit order. The database, main-thread and
 * network executors, all three Schedulers and threadPoolIO() come from the wrapped service. As a
 * result, work on diskIOScheduler() runs wherever the wrapped service schedules it, not on the
 * private thread. Most methods first ask the patch proxy and return a supported patched result
 * instead. shutdown() stops both the wrapped service and the private thread.
 */
package com.netease.gl.servicenet.executor;

import io.reactivex.Scheduler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class NewIOExecutors implements GLExecutorsService {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created per instance and handed out directly, so once shutdown() has run, further execute
     * calls are rejected by the executor instead of dropped.
     */
    private ExecutorService diskIO;
    /**
     * Never null, because the constructor rejects null with an IllegalArgumentException.
     */
    private GLExecutorsService service;

    public NewIOExecutors(GLExecutorsService service) {
        // Fails fast, so no later delegating call can reach a null service.
        if (service == null) {
            throw new IllegalArgumentException(Util.d(""));
        }
        this.service = service;
        this.diskIO = Executors.newSingleThreadExecutor();
    }

    @Override
    public Executor databaseIO() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117145, new Class[0], Executor.class);
        if (result.isSupported) {
            return (Executor) result.result;
        }
        return service.databaseIO();
    }

    @Override
    public Scheduler databaseIOScheduler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117150, new Class[0], Scheduler.class);
        if (result.isSupported) {
            return (Scheduler) result.result;
        }
        return service.databaseIOScheduler();
    }

    @Override
    public Executor diskIO() {
        // No patch check here; the raw private executor is returned.
        return diskIO;
    }

    @Override
    public Scheduler diskIOScheduler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117148, new Class[0], Scheduler.class);
        if (result.isSupported) {
            return (Scheduler) result.result;
        }
        // Delegates instead of wrapping diskIO, so Rx work scheduled here does not run on the
        // private disk thread.
        return service.diskIOScheduler();
    }

    @Override
    public Executor mainThread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117147, new Class[0], Executor.class);
        if (result.isSupported) {
            return (Executor) result.result;
        }
        return service.mainThread();
    }

    @Override
    public Executor networkIO() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117146, new Class[0], Executor.class);
        if (result.isSupported) {
            return (Executor) result.result;
        }
        return service.networkIO();
    }

    @Override
    public Scheduler networkIOScheduler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117149, new Class[0], Scheduler.class);
        if (result.isSupported) {
            return (Scheduler) result.result;
        }
        return service.networkIOScheduler();
    }

    @Override
    public void shutdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The wrapped service is stopped first, then the private thread, which still finishes the
        // tasks already submitted to it.
        service.shutdown();
        diskIO.shutdown();
    }

    @Override
    public ThreadPoolExecutor threadPoolIO() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117144, new Class[0], ThreadPoolExecutor.class);
        if (result.isSupported) {
            return (ThreadPoolExecutor) result.result;
        }
        // Comes from the wrapped service, so this is not the private executor returned by
        // diskIO().
        return service.threadPoolIO();
    }
}

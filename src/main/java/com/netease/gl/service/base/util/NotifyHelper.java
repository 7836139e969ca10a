/*
 * Collects items and delivers them in periodic batches. cache appends to a shared list, and a
 * repeating task on a scheduler built from the disk-IO executor drains that list, converts the
 * batch with the subclass's process, and hands the result to the callback. A batch the callback
 * rejects is put back for the next run. The list is guarded by the helper's own monitor, and
 * release stops the schedule and drops the callback.
 */
package com.netease.gl.service.base.util;

import io.reactivex.Scheduler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.executor.DefaultExecutors;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

public abstract class NotifyHelper<S,T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<S> source = new ArrayList<S>();
    private Scheduler scheduler;
    private Disposable mDisposable;
    private NotifyCallback<T> callback;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92047, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            List<S> newList = null;
            // Copying and clearing happen under the lock, while process and onNotify run outside
            // it, so cache calls are not blocked during delivery.
            synchronized (NotifyHelper.this) {
                if (!source.isEmpty()) {
                    newList = new ArrayList<S>(source);
                    source.clear();
                }
            }
            if (newList != null && !newList.isEmpty() && callback != null) {
                boolean success = callback.onNotify(process(newList));
                // On false the batch is appended after any items cached in the meantime, so on the
                // next run the redelivered items come after the newer ones.
                if (!success) {
                    synchronized (NotifyHelper.this) {
                        source.addAll(newList);
                    }
                }
            }

        }
    };

    public interface NotifyCallback<T> {
        boolean onNotify(T t);
    }

    /**
     * Leaves scheduler and mDisposable null, so nothing is ever drained periodically for an
     * instance built this way.
     */
    public NotifyHelper() {
    }

    public NotifyHelper(long period) {
        this(0, period);
    }

    public NotifyHelper(long initDelay, long period) {
        // Delay and period are in milliseconds; for example, NotifyHelper(500) runs the drain
        // immediately and then every 500 ms.
        scheduler = Schedulers.from(DefaultExecutors.getInstance().diskIO());
        mDisposable = scheduler.schedulePeriodicallyDirect(runnable, initDelay, period, TimeUnit.MILLISECONDS);
    }

    public void cache(S s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 92044, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            source.add(s);
        }
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            source.clear();
        }
    }

    public abstract T process(List<S> sources);

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (scheduler != null) {
                scheduler.shutdown();
                scheduler = null;
            }
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            if (source != null) {
                source.clear();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // The callback is nulled in finally, so it is dropped even if shutdown or dispose
            // threw.
            callback = null;
        }
    }

    public void setCallback(NotifyCallback<T> callback) {
        this.callback = callback;
    }
}

/*
 * Bounded object pool. get hands out an idle object from the queue first; if none is idle it asks
 * the factory for a new one, but only while active plus idle objects stay below maxPoolSize, and
 * otherwise it returns null. recycle puts an object back into the queue. activeCount counts
 * objects handed out and not yet returned, the queue holds the idle ones, and its capacity equals
 * maxPoolSize, so the total is capped there.
 */
package com.netease.gl.glidentify.video.gles;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.video.utils.DLog;
import com.netease.xcrash.Util;

import java.util.concurrent.LinkedBlockingQueue;

public class Pool<T> {
    private static final String TAG = "Pool";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Objects handed out by get minus those returned through recycle; more recycles than gets make
     * it negative, and recycle then throws.
     */
    private int activeCount;
    private Factory<T> factory;
    private LinkedBlockingQueue<T> mQueue;
    private int maxPoolSize;

    public interface Factory<T> {
        T create();
    }

    Pool(int maxPoolSize, Factory<T> factory) {
        this.maxPoolSize = maxPoolSize;
        this.mQueue = new LinkedBlockingQueue<>(maxPoolSize);
        this.factory = factory;
    }

    final int activeCount() {
        return this.activeCount;
    }

    final int cachedCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76720, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.mQueue.size();
    }

    /**
     * True while active plus idle objects are below maxPoolSize; with a maximum of 2, one active
     * and one idle object gives false.
     */
    boolean canGet() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76715, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (count() < this.maxPoolSize) {
            return true;
        }
        return false;
    }

    /**
     * Drops idle objects only; activeCount is untouched, so objects still handed out can be
     * recycled afterward.
     */
    void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76721, new Class[0], Void.TYPE).isSupported) {
            this.mQueue.clear();
        }
    }

    final int count() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76719, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return activeCount() + cachedCount();
    }

    /**
     * Reuses an idle object when one exists. Otherwise the factory runs only if canGet allows it,
     * and null is returned when the limit has been reached.
     */
    T get() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76716, new Class[0], Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        T item = this.mQueue.poll();
        if (item != null) {
            this.activeCount++;
            DLog.d(TAG, Util.d(""), this);
        } else if (!canGet()) {
            DLog.d(TAG, Util.d(""), this);
            return null;
        } else {
            this.activeCount++;
            DLog.d(TAG, Util.d(""), this);
            item = this.factory.create();
        }
        return item;
    }

    /**
     * activeCount is decremented before the checks and not restored when either
     * IllegalStateException is thrown, one for going below zero and one for a full queue.
     */
    void recycle(T item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 76717, new Class[]{Object.class}, Void.TYPE).isSupported) {
            DLog.d(TAG, Util.d(""), this);
            this.activeCount--;
            if (this.activeCount < 0) {
                throw new IllegalStateException(Util.d("") + this);
            } else if (!this.mQueue.offer(item)) {
                throw new IllegalStateException(Util.d("") + this);
            }
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76718, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Class name followed by the total, active and idle counts; each debug log in this class
        // passes this pool, so this summary describes it.
        return getClass().getSimpleName() + Util.d("") + count() + Util.d("") + activeCount() + Util.d("") + cachedCount();
    }
}

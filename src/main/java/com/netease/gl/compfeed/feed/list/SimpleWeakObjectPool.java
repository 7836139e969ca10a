package com.netease.gl.compfeed.feed.list;

import java.lang.ref.WeakReference;

/**
 * A fixed-size pool of objects held weakly: {@link #put} keeps an object while there is room,
 * {@link #get} hands back the last one kept that is still alive.
 */
public class SimpleWeakObjectPool<T> {
    private final WeakReference<T>[] pool;
    private int count;

    @SuppressWarnings("unchecked")
    public SimpleWeakObjectPool(int size) {
        pool = new WeakReference[size];
    }

    /** Takes an object out of the pool, or null when none is left. */
    public T get() {
        while (count > 0) {
            WeakReference<T> ref = pool[--count];
            pool[count] = null;
            T obj = ref == null ? null : ref.get();
            if (obj != null) {
                return obj;
            }
        }
        return null;
    }

    /** Keeps {@code obj}; false when the pool is full. */
    public boolean put(T obj) {
        if (obj == null || count >= pool.length) {
            return false;
        }
        pool[count++] = new WeakReference<>(obj);
        return true;
    }

    /** The number of objects kept (some may have been collected since). */
    public int size() {
        return count;
    }

    /** The pool's slots, empty ones as null. */
    public WeakReference<T>[] getPool() {
        return pool;
    }
}

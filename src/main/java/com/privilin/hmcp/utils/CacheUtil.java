/*
 * Keeps a process-wide in-memory map from string keys to values, and each entry can expire on its
 * own. Every read and write holds the CacheUtil class lock. A timed put schedules a removal task
 * on one shared background thread and stores that task's Future next to the value. Every put first
 * removes the old entry and cancels its timer, and a timer deletes its key only if the entry it
 * was created for is still the one stored.
 */
package com.privilin.hmcp.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CacheUtil {

    private static final String TAG = CacheUtil.class.getSimpleName();
    /**
     * Holds the entries. It is read and written only inside synchronized (CacheUtil.class) blocks.
     */
    private static final Map<String, Entity> mCaches = new HashMap<>();
    /**
     * A single thread runs every expiry task, so expirations never run in parallel with each
     * other.
     */
    private static final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();

    public static Object get(String key) {
        synchronized (CacheUtil.class) {
            LogUtils.d(TAG, mCaches.toString());
            Entity entity = mCaches.get(key);
            return entity == null ? null : entity.getValue();
        }
    }

    public static <T> T get(String key, Class<T> clazz) {
        synchronized (CacheUtil.class) {
            LogUtils.d(TAG, mCaches.toString());
            // The nested get takes the same lock again, which is allowed because the lock is
            // reentrant. cast returns null for a missing key and throws ClassCastException if the
            // stored value is of another type.
            return clazz.cast(get(key));
        }
    }

    /**
     * 没有过期时间的缓存
     */
    public static void put(String key, Object value) {
        synchronized (CacheUtil.class) {
            // An expire of 0 goes down the no-timer branch of the three-argument put.
            put(key, value, 0L);
        }
    }

    /**
     * 有过期时间的缓存
     */
    public static void put(final String key, Object value, long expire) {
        synchronized (CacheUtil.class) {
            // Cancelling the old entry's timer first means an earlier expiry cannot delete the
            // value stored now.
            remove(key);
            // A negative expire is handled like zero, so the entry never expires.
            if (expire > 0) {
                // The one-slot array lets the task see the Entity, which is created only after
                // schedule returns. Even if the task fires at once, it waits on the class lock
                // until holder[0] has been stored.
                final Entity[] holder = new Entity[1];
                ScheduledFuture future = mExecutor.schedule(() -> {
                    synchronized (CacheUtil.class) {
                        // This identity check makes the task a no-op after the key was replaced or
                        // removed. Example: put("a",1,1000), then put("a",2,0) at 500 ms; at 1000
                        // ms the map holds a different Entity, so the task returns.
                        if (mCaches.get(key) != holder[0]) {
                            return;
                        }
                        LogUtils.d(TAG, "before remove " + mCaches.toString());
                        mCaches.remove(key);
                        LogUtils.d(TAG, "after remove " + mCaches.toString());
                    }
                }, expire, TimeUnit.MILLISECONDS);
                holder[0] = new Entity(value, future);
                mCaches.put(key, holder[0]);
            } else {
                mCaches.put(key, new Entity(value, null));
            }
        }

    }

    /**
     * Returns the removed value and cancels its pending expiry. It returns null both for a missing
     * key and for a stored null value.
     */
    public static Object remove(String key) {
        synchronized (CacheUtil.class) {
            Entity entity = mCaches.remove(key);
            if (entity == null) {
                return null;
            } else {
                Future future = entity.getFuture();
                if (future != null) {
                    future.cancel(true);
                }
                return entity.getValue();
            }
        }
    }

    public static int size() {
        synchronized (CacheUtil.class) {
            return mCaches.size();
        }
    }

    /**
     * Pairs a value with the Future of its expiry task. The Future is null when the entry never
     * expires.
     */
    public static class Entity {

        private Object value;
        private Future future;

        public Entity(Object value, Future future) {
            this.value = value;
            this.future = future;
        }

        public Future getFuture() {
            return future;
        }

        public Object getValue() {
            return value;
        }
    }
}

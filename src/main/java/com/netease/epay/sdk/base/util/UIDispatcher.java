/*
 * Posts runnables to the main thread through one shared Handler that is created on first use, and
 * can later cancel the pending ones that were posted under a tag. Each post with a non-null tag is
 * first recorded in a per-tag list of weak references, and cancelAll(tag) walks that list to take
 * the runnables off the Handler's queue. Both static fields are shared by all callers. Only the
 * recording and cancelling methods hold the class lock, while Handler creation uses double-checked
 * locking on the same lock.
 */
package com.netease.epay.sdk.base.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIDispatcher {
    /**
     * Null until the first post, then a single Handler bound to the main looper; volatile so a
     * thread that skips the locked block still sees a fully built instance.
     */
    private static volatile Handler handler;

    /**
     * Tag to weak references of the runnables posted under it; a tag's entry stays until cancelAll
     * removes it.
     */
    private static Map<Object, List<WeakReference<Runnable>>> savedRunnables = new HashMap<>();

    /**
     * A null tag leaves the runnable untracked, so it is still posted but cannot be cancelled by
     * tag.
     */
    private static synchronized void recordRunnable(@Nullable Object tag, @NonNull Runnable r) {
        if (tag == null) {
            return;
        }
        List<WeakReference<Runnable>> wkRunnables;
        if (!savedRunnables.containsKey(tag)) {
            wkRunnables = new ArrayList<>();
            savedRunnables.put(tag, wkRunnables);
        } else {
            wkRunnables = savedRunnables.get(tag);
        }
        if (wkRunnables != null) {
            wkRunnables.add(new WeakReference<>(r));
        }
    }

    /**
     * Removes from the main Handler every recorded runnable under this tag that is still
     * reachable, then forgets the tag; before any post has created the Handler, the call does
     * nothing.
     */
    public static synchronized void cancelAll(@NonNull Object tag) {
        if (handler != null && savedRunnables.containsKey(tag)) {
            List<WeakReference<Runnable>> wkRunnables = savedRunnables.get(tag);
            if (wkRunnables != null && !wkRunnables.isEmpty()) {
                for (WeakReference<Runnable> rWe : wkRunnables) {
                    // A weak reference whose runnable has been collected returns null and is
                    // skipped.
                    if (rWe.get() != null) {
                        handler.removeCallbacks(rWe.get());
                    }
                }
                savedRunnables.remove(tag);
            }
        }
    }

    public static void runOnUiThread(@Nullable Object tag, @NonNull Runnable r, int delayMillis) {
        if (handler == null) {
            synchronized (UIDispatcher.class) {
                if (handler == null) handler = new Handler(Looper.getMainLooper());
            }
        }
        recordRunnable(tag, r);
        handler.postDelayed(r, delayMillis);
    }

    public static void runOnUiThread(@Nullable Object tag, @NonNull Runnable r) {
        if (handler == null) {
            synchronized (UIDispatcher.class) {
                if (handler == null) handler = new Handler(Looper.getMainLooper());
            }
        }
        recordRunnable(tag, r);
        handler.post(r);
    }

    public static void runOnLooperThread(@Nullable Object tag, @NonNull Runnable r, @Nullable Looper looper) {
        // With no looper, or when the caller already runs on the looper's thread, the runnable
        // runs synchronously right now and is never recorded, so its tag has no effect.
        if (looper == null || looper.getThread() == Thread.currentThread()) {
                r.run();
        } else {
            // Only the main looper leads to a post on the shared Handler.
            if (Looper.getMainLooper() == looper) {
                    if (handler == null) {
                        synchronized (UIDispatcher.class) {
                            if (handler == null) handler = new Handler(Looper.getMainLooper());
                        }
                    }
                    recordRunnable(tag, r);
                    handler.post(r);
            }
        }
    }
}

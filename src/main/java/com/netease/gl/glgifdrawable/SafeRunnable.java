/*
 * Base class for work run against a GifDrawable, whose subclasses supply doWork. The run method
 * skips doWork once the drawable is recycled. Any throwable is passed to the default
 * uncaught-exception handler and then rethrown.
 */
package com.netease.gl.glgifdrawable;


import pl.droidsonroids.gif.GifDrawable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class SafeRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GifDrawable mGifDrawable;

    SafeRunnable(GifDrawable gifDrawable) {
        mGifDrawable = gifDrawable;
    }

    abstract void doWork();

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75371, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            // This check makes tasks that were queued before the drawable was recycled end without
            // effect.
            if (!mGifDrawable.isRecycled()) {
                doWork();
            }
        } catch (Throwable t) {
            // The failure is reported here because an executor such as a FutureTask may capture
            // the rethrown exception without surfacing it.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), t);
            }
            // Rethrowing still ends this run with the original throwable after it has been
            // reported.
            throw t;
        }
    }
}

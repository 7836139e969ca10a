/*
 * Delivers GIF drawable events on the main thread. A message whose what equals
 * MSG_TYPE_INVALIDATION redraws the drawable. Any other what value is passed unchanged to
 * onAnimationCompleted of every listener in the drawable's mListeners. The drawable is held
 * weakly, so queued messages do not keep it alive.
 */
package com.netease.gl.glgifdrawable;


import pl.droidsonroids.gif.GifDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class InvalidationHandler extends Handler {

    static final int MSG_TYPE_INVALIDATION = -1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This reference is weak; once the drawable is collected, handleMessage finds null and drops
     * the message.
     */
    private final WeakReference<GifDrawable> mDrawableRef;

    public InvalidationHandler(GifDrawable gifDrawable) {
        // Binding to the main looper makes invalidateSelf and the listener callbacks run on the UI
        // thread, whichever thread posts the message.
        super(Looper.getMainLooper());
        mDrawableRef = new WeakReference<>(gifDrawable);
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 75369, new Class[]{Message.class}, void.class).isSupported) {
            return;
        }
        GifDrawable drawable = mDrawableRef.get();
        if (drawable == null) {
            // The Drawable has been garbage collected.
            return;
        }
        if (msg.what == MSG_TYPE_INVALIDATION) {
            drawable.invalidateSelf();
        } else {
            // The listeners are read directly from the drawable at handling time, not when the
            // message was posted.
            for (AnimationListener listener : drawable.mListeners) {
                listener.onAnimationCompleted(msg.what);
            }
        }
    }
}

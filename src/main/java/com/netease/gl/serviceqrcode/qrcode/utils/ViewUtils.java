/*
 * Static helpers for Android views: one makes a TextView's links respond to taps, one removes a
 * ViewGroup's layout animation, and two abstract listeners, for views and for dialog buttons, drop
 * repeat clicks that arrive within a set interval and pass the rest to a subclass hook. Each
 * method first asks PatchProxy whether a hot patch replaces it and returns early if one does.
 */
package com.netease.gl.serviceqrcode.qrcode.utils;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import tracking.ViewClickTracker;

public class ViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final void makeTextViewLinkClickable(TextView tv) {
        // If a patch handles this call, its result stands and the body below is skipped; the same
        // check opens every method in these files.
        if (PatchProxy.proxy(new Object[]{tv}, null, changeQuickRedirect, true, 119392, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a movement method, link spans in the text are drawn but do not react to taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @TargetApi(11)
    public static final void removeLayoutTransition(ViewGroup viewGroup) {
        if (PatchProxy.proxy(new Object[]{viewGroup}, null, changeQuickRedirect, true, 119393, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing null removes any animation on child add or remove, so layout changes apply at
        // once.
        viewGroup.setLayoutTransition(null);
    }

    /**
     * Each instance keeps its own last accepted click time, so views sharing one instance block
     * each other's clicks within the interval.
     */
    public static abstract class OnUnShiveringClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long mShiverInterval;
        private long lastClickTime = 0;

        public OnUnShiveringClickListener() {
            this(1000);
        }

        public OnUnShiveringClickListener(long shiverIntervalMills) {
            mShiverInterval = shiverIntervalMills;
        }


        @Override
        public void onClick(View v) {
            // Tracking runs before the patch check and the interval test, so dropped clicks are
            // still recorded.
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 119394, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Example with the default 1000 ms: a click at 5000 passes, one at 5600 is dropped,
            // and one at 6100 passes because dropped clicks leave lastClickTime unchanged.
            // lastClickTime starts at 0, so the first click passes unless the device booted less
            // than the interval ago.
            if (android.os.SystemClock.elapsedRealtime() - lastClickTime < mShiverInterval)
                return;
            lastClickTime = android.os.SystemClock.elapsedRealtime();
            onUnShiveringClick(v);
        }

        public abstract void onUnShiveringClick(View v);
    }

    public static abstract class OnUnShiveringDlgClickListener implements DialogInterface.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long mShiverInterval;
        private long lastClickTime = 0;

        public OnUnShiveringDlgClickListener() {
            this(1000);
        }

        public OnUnShiveringDlgClickListener(long shiverIntervalMills) {
            mShiverInterval = shiverIntervalMills;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 119395, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            // Same rule as the view listener: only accepted clicks move the window, and which is
            // not considered, so taps on different buttons of one dialog also block each other
            // within the interval.
            if (android.os.SystemClock.elapsedRealtime() - lastClickTime < mShiverInterval)
                return;
            lastClickTime = android.os.SystemClock.elapsedRealtime();
            onUnShiveringClick(dialog, which);
        }

        public abstract void onUnShiveringClick(DialogInterface dialog, int which);
    }
}

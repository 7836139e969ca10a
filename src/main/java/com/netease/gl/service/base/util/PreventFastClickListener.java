/*
 * Throttles clicks. onClick tracks every click, then forwards it to the abstract onItemClick only
 * when more than clickInterval milliseconds (500 by default) have passed since the last forwarded
 * click, so subclasses implement onItemClick rather than onClick.
 */
package com.netease.gl.service.base.util;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import tracking.ViewClickTracker;

public abstract class PreventFastClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private long lastClickTime = -1;
    private int clickInterval = 500;

    public PreventFastClickListener() {
    }

    public PreventFastClickListener(int clickInterval) {
        // Negative values clamp to 0. Because the comparison below is strict, a second click
        // within the same millisecond is still dropped.
        this.clickInterval = Math.max(clickInterval, 0);
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.track(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 92053, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastClickTime > clickInterval) {
            onItemClick(v);
            // Set only when a click is forwarded, so with the 500 ms default, clicks at t, t+300
            // and t+600 forward the first and the third.
            lastClickTime = now;
        }
    }

    public abstract void onItemClick(View v);
}

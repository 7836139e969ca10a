/*
 * Wraps another click listener and forwards a click only when the subclass's checkState accepts
 * the clicked view's id, so one gate can guard several views.
 */
package com.netease.gl.compfeed.feed.detail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import tracking.ViewClickTracker;

public abstract class ClickInterceptor implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View.OnClickListener innerClickListener;

    public ClickInterceptor(View.OnClickListener listener) {
        this.innerClickListener = listener;
    }

    public abstract boolean checkState(int viewId);

    @Override
    public void onClick(View v) {
        // Tracking runs before the gate, so rejected clicks are still recorded.
        ViewClickTracker.track(v);
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39070, new Class[]{View.class}, Void.TYPE).isSupported
                && checkState(v.getId())) {
            innerClickListener.onClick(v);
        }
    }
}

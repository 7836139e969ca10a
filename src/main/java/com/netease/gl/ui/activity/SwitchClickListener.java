/*
 * Forwards taps on the writing guide's title to WritingGuideActivity.openSwitchDialog, after
 * recording the click with ViewClickTracker.
 */
package com.netease.gl.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import tracking.ViewClickTracker;

class SwitchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WritingGuideActivity activity;

    SwitchClickListener(WritingGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the patch check, so the click is recorded even when the proxy
        // reports the call as handled and the dialog step is skipped.
        ViewClickTracker.track(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 133054, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.openSwitchDialog();
    }
}

/*
 * Closes the Activity it was created with, after recording the click through ViewClickTracker; the
 * package-private constructor means only classes in this package can create it.
 */
package com.netease.gl.ui.activity;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import tracking.ViewClickTracker;

/**
 * 返回按钮：关闭所在页面（GroupArchiveActivity、WritingGuideActivity）
 */
public class BackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        // When PatchProxy reports isSupported, a patch has handled the click and finish is
        // skipped.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 132589, new Class[]{View.class}, Void.TYPE).isSupported) {
            activity.finish();
        }
    }
}

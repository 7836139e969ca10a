package com.netease.gl.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import clicktrack.ViewClickTracker;

public class BackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GroupArchiveActivity activity;

    BackClickListener(GroupArchiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 132589, new Class[]{View.class}, Void.TYPE).isSupported) {
            activity.finish();
        }
    }
}

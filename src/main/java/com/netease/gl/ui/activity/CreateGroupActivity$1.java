/*
 * Handles clicks on the toolbar's navigation icon in the group-creation screen. Each click is
 * recorded with ViewClickTracker, then either passed to an installed patch or turned into the
 * activity's onBackPressed, which sets RESULT_CANCELED and closes the whole flow.
 */
package com.netease.gl.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import tracking.ViewClickTracker;

public class CreateGroupActivity$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateGroupActivity activity;

    CreateGroupActivity$1(CreateGroupActivity args) {
        this.activity = args;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        // The numeric ID names this method to PatchProxy; when a patch is installed, it replaces
        // the back action.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 132464, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 132464, new Class[]{View.class}, Void.TYPE);
        } else {
            activity.onBackPressed();
        }
    }
}

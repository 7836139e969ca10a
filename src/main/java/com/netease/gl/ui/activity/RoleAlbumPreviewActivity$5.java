/*
 * Handles the close button of the preview screen: each click is logged and then runs the owner's
 * back-press handling.
 */
package com.netease.gl.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import tracking.ViewClickTracker;

public class RoleAlbumPreviewActivity$5 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RoleAlbumPreviewActivity owner;

    RoleAlbumPreviewActivity$5(RoleAlbumPreviewActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        // Logging happens before the patch check, so clicks are recorded even when a patch
        // replaces the body.
        ViewClickTracker.trackClick(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 132970,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            this.owner.onBackPressed();
        }
    }
}

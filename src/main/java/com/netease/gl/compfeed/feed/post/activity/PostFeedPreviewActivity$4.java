/*
 * Handles the back button by finishing the host preview activity and recording the click with
 * ViewClickTracker.
 */
package com.netease.gl.compfeed.feed.post.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import tracking.ViewClickTracker;

public class PostFeedPreviewActivity$4 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PostFeedPreviewActivity host;

    PostFeedPreviewActivity$4(PostFeedPreviewActivity postFeedPreviewActivity) {
        this.host = postFeedPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        // The click is tracked on both paths, so a patched handler is still counted; only the
        // unpatched path finishes the activity.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 46855, new Class[]{View.class}, Void.TYPE).isSupported) {
            ViewClickTracker.trackClick(view);
            return;
        }
        this.host.finish();
        ViewClickTracker.trackClick(view);
    }
}

/*
 * Closes the preview through the host's onBackPressed when a dragged image ends in a close, the
 * same route as the back key; intermediate drag progress is ignored, so nothing here reacts while
 * the image moves.
 */
package com.netease.gl.compfeed.feed.post.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicemedia.OnImageDragFrameListener;

public class PostFeedPreviewActivity$3 implements OnImageDragFrameListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PostFeedPreviewActivity host;

    PostFeedPreviewActivity$3(PostFeedPreviewActivity postFeedPreviewActivity) {
        this.host = postFeedPreviewActivity;
    }

    @Override
    public void onImageClose() {
        if (!(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46854, new Class[0], Void.TYPE).isSupported)) {
            this.host.onBackPressed();
        }
    }

    @Override
    public void onImageDragPercent(float f) {
    }
}

/*
 * Forwards touch callbacks from the image pager adapter to the preview activity. A photo tap and a
 * generic view click both call the host's onImageSingleTap, which closes the preview unless it is
 * already finishing. The play callback falls back to the interface's default behavior, and long
 * presses are ignored.
 */
package com.netease.gl.compfeed.feed.post.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.servicemedia.imagepicker.ui.IImagePageAdapter;

public class PostFeedPreviewActivity$2 implements IImagePageAdapter.PhotoViewClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PostFeedPreviewActivity host;

    PostFeedPreviewActivity$2(PostFeedPreviewActivity postFeedPreviewActivity) {
        this.host = postFeedPreviewActivity;
    }

    @Override
    public void OnPhotoTapListener(View view, float f, float f2) {
        // When a patch reports the call as supported, the patch has handled it and the host is not
        // notified.
        if (!(PatchProxy.proxy(new Object[]{view, new Float(f), new Float(f2)}, this, changeQuickRedirect, false, 46852, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported)) {
            this.host.onImageSingleTap();
        }
    }

    @Override
    public void onClickPlayListener(View view) {
        IImagePageAdapter.PhotoViewClickListener.super.onClickPlayListener(view);
    }

    @Override
    public void onPhotoLongListener(View view, YixinMedia media) {
    }

    @Override
    public void onViewClickListener(View view) {
        if (!(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 46853, new Class[]{View.class}, Void.TYPE).isSupported)) {
            this.host.onImageSingleTap();
        }
    }
}

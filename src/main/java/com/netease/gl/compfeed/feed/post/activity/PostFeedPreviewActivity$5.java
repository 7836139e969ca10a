/*
 * Handles the delete button by removing the image on the current page and broadcasting the
 * remaining images with the removed path. It then closes the preview when nothing is left, or
 * otherwise resyncs the page index and title.
 */
package com.netease.gl.compfeed.feed.post.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.geo.model.YixinMedia;

import java.util.List;

import tracking.ViewClickTracker;

public class PostFeedPreviewActivity$5 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PostFeedPreviewActivity host;

    PostFeedPreviewActivity$5(PostFeedPreviewActivity postFeedPreviewActivity) {
        this.host = postFeedPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 46856, new Class[]{View.class}, Void.TYPE).isSupported) {
            ViewClickTracker.trackClick(view);
            return;
        }
        if (this.host.mAdapter != null) {
            // The path is read before removal, because afterwards the same index points at another
            // image or past the end; an out-of-range position gives a null path.
            String string = this.host.mAdapter.getImages().size() > this.host.mCurrentPosition ? this.host.mAdapter.getImages().get(this.host.mCurrentPosition).getPath() : null;
            this.host.mAdapter.removeImageAndNotify(this.host.mCurrentPosition);
            List<YixinMedia> list = this.host.mAdapter.getImages();
            // Posted even when the list is now empty, so listeners learn of the last deletion
            // before the activity finishes.
            this.host.postSyncPictureEvnet(list, string);
            if (list == null || list.size() == 0) {
                this.host.finish();
                ViewClickTracker.trackClick(view);
                return;
            }
            // Calls the listener by hand with the pager's current item so mCurrentPosition and the
            // title match the page shown after the removal.
            if (this.host.pageChangeListener != null && this.host.mViewPager != null) {
                this.host.pageChangeListener.onPageSelected(this.host.mViewPager.getCurrentItem());
            }
        }
        ViewClickTracker.trackClick(view);
    }
}

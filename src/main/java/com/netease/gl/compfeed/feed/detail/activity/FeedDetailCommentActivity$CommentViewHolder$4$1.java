/*
 * Click listener for a comment row in FeedDetailCommentActivity. It records the click for
 * tracking, then opens the HomePageActivity of the comment's author (val$data.uid), but only if
 * the owning activity's access$4100 check passes. It reaches the view holder through this$2.this$1
 * and the activity through this$2.this$1.this$0.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;

import tracking.ViewClickTracker;

public class FeedDetailCommentActivity$CommentViewHolder$4$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ FeedDetailCommentActivity$CommentViewHolder$4 this$2;

    FeedDetailCommentActivity$CommentViewHolder$4$1(FeedDetailCommentActivity$CommentViewHolder$4 outer) {
        this.this$2 = outer;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackViewClick(v);
        // Both the patch guard and the activity check must pass; if either fails, the click is
        // only tracked.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37499, new Class[]{View.class}, Void.TYPE).isSupported && FeedDetailCommentActivity.access$4100(this.this$2.this$1.this$0)) {
            HomePageActivity.start(((BaseViewHolder) this.this$2.this$1).context, this.this$2.val$data.uid);
        }
    }
}

/*
 * Like button listener for a comment row. Once the login helper lets the tap through, it sets the
 * holder's requestLike flag, asks the view model to like the comment and observes the result with
 * FeedDetailCommentActivity$CommentViewHolder$4$3$1, then logs the like when the target feed is
 * known. The requestLike flag blocks repeat taps while a request is outstanding, and nothing in
 * this listener clears it.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class FeedDetailCommentActivity$CommentViewHolder$4$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ FeedDetailCommentActivity$CommentViewHolder$4 this$2;

    FeedDetailCommentActivity$CommentViewHolder$4$3(FeedDetailCommentActivity$CommentViewHolder$4 outer) {
        this.this$2 = outer;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackViewClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37501, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this.this$2.this$1.this$0, Util.d("zg==\n"))) {
            return;
        }
        // A tap that arrives while a like request is still pending is dropped.
        if (this.this$2.this$1.requestLike) {
            return;
        }

        // The flag is set before the request starts, so a rapid double tap sends only one request.
        this.this$2.this$1.requestLike = true;
        FeedDetailCommentActivity.CommentViewHolder holder = this.this$2.this$1;
        // The result is observed with the activity as lifecycle owner, and the handling is left to
        // the nested observer class.
        holder.this$0.viewModel.commentLike(holder.targetFeed, this.this$2.val$data).observe(this.this$2.this$1.this$0, new FeedDetailCommentActivity$CommentViewHolder$4$3$1(this));
        // The like request is sent even when targetFeed is null; only the logging is skipped in
        // that case.
        if (this.this$2.this$1.targetFeed != null) {
            FeedLogger.logLike(PageUtils.findPageId(this.this$2.this$1.this$0), this.this$2.this$1.targetFeed.getId(), this.this$2.this$1.targetFeed.getType());
        }
    }
}

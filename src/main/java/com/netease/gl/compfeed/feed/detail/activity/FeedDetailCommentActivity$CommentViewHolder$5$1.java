/*
 * Result callback for a confirm dialog opened from a comment row. On success it calls access$400
 * on the owning FeedDetailCommentActivity with true; on failure it does nothing. It reaches the
 * activity through the this$2.this$1.this$0 chain.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.glbase.dialog.ActionSheetDialog;

public class FeedDetailCommentActivity$CommentViewHolder$5$1 implements ConfirmDialogHelper.IOperateResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ FeedDetailCommentActivity$CommentViewHolder$5 this$2;

    FeedDetailCommentActivity$CommentViewHolder$5$1(FeedDetailCommentActivity$CommentViewHolder$5 outer) {
        this.this$2 = outer;
    }

    @Override
    public void onSuccess(ActionSheetDialog.ActionItem item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 37506, new Class[]{ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
            FeedDetailCommentActivity.access$400(this.this$2.this$1.this$0, true);
        }
    }

    /**
     * A failed operation makes no call and leaves the screen as it is.
     */
    @Override
    public void onFail(ActionSheetDialog.ActionItem item) {
    }
}

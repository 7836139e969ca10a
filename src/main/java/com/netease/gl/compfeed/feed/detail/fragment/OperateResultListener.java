/*
 * Receives the outcome of a confirm-dialog operation for the comment view code held in outer.
 */
package com.netease.gl.compfeed.feed.detail.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.glbase.dialog.ActionSheetDialog;

public class OperateResultListener implements ConfirmDialogHelper.IOperateResult {

    public static ChangeQuickRedirect changeQuickRedirect;
    final FeedDetailCommentFragment$CommentViewHolder$8 outer;

    OperateResultListener(final FeedDetailCommentFragment$CommentViewHolder$8 outer) {
        this.outer = outer;
    }

    /**
     * A failed operation is ignored.
     */
    @Override
    public void onFail(final ActionSheetDialog.ActionItem actionItem) {
    }

    @Override
    public void onSuccess(final ActionSheetDialog.ActionItem actionItem) {
        if (PatchProxy.proxy(new Object[] { actionItem }, this, OperateResultListener.changeQuickRedirect, false, 38528, new Class[] { ActionSheetDialog.ActionItem.class }, Void.TYPE).isSupported) {
            return;
        }
        // Calls FeedDetailCommentFragment.access$2800 with true on the fragment reached through
        // outer.
        FeedDetailCommentFragment.access$2800(this.outer.this$1.this$0, true);
    }
}

/*
 * Click listener that opens the reply dialog for a comment row. It goes on only when
 * checkAuthState(false) passes and the game-auth login helper does not intercept. It then saves
 * the row's on-screen rectangle, hands the holder's dialog status listener to the shared comment
 * dialog, opens the reply through access$2200 and logs a reply event. The first row in the list is
 * answered with a null user; every other row with the captured userInfo.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class FeedDetailCommentActivity$CommentViewHolder$4$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ FeedDetailCommentActivity$CommentViewHolder$4 this$2;
    /**
     * Commenter captured when this listener was created; used as the reply target for every row
     * except the first.
     */
    final /* synthetic */ UserInfoEntity val$userInfo;

    FeedDetailCommentActivity$CommentViewHolder$4$2(FeedDetailCommentActivity$CommentViewHolder$4 outer, UserInfoEntity paramUserInfoEntity) {
        this.this$2 = outer;
        this.val$userInfo = paramUserInfoEntity;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackViewClick(v);
        // The && chain short-circuits, so the login helper is not consulted at all when
        // checkAuthState fails.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37500, new Class[]{View.class}, Void.TYPE).isSupported && this.this$2.this$1.this$0.checkAuthState(false) && !Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this.this$2.this$1.this$0, Util.d("zg==\n"))) {
            // The row's visible rectangle is stored in selectedItemRect before the dialog opens,
            // so the status listener set on the next line can read it.
            this.this$2.this$1.itemView.getGlobalVisibleRect(this.this$2.this$1.selectedItemRect);
            this.this$2.this$1.this$0.mFeedCommentDialog.setDialogStatus(this.this$2.this$1.dialogStatusListener);
            // isFirstItem decides the target: for the first row the reply goes out with a null
            // user, for any other row it goes to val$userInfo.
            FeedDetailCommentActivity.access$2200(this.this$2.this$1.this$0, this.this$2.this$1.isFirstItem() ? null : this.val$userInfo, this.this$2.val$data);
            FeedLogger.logReply(PageUtils.findPageId(this.this$2.this$1.this$0), Util.d("yg==\n"));
        }
    }
}

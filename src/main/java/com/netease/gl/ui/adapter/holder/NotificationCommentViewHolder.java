/*
 * Renders a comment notification and opens the commented feed when tapped. It plugs into
 * NotificationViewHolder by overriding the two hooks the base class calls: getActionText while it
 * draws the name line, and onClickInternal after a click has marked the notification read.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.View;

import com.netease.gl.R;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;

/**
 * 通知评论
 */

public class NotificationCommentViewHolder extends NotificationViewHolder {

    public NotificationCommentViewHolder(View itemView, GLFragment fragment) {
        super(itemView, fragment);
    }

    @Override
    public String getActionText(GLNotificationEntity notification) {
        // The choice rests only on whether the notification carries a reply id/uid pair. A present
        // pair selects the comments string resource; the feed pair plays no part here.
        if (notification.getReplyIdAndReplyUid() != null) {
            return ContextProvider.getGlobalContext().getString(R.string.main_notification_comment_view_holder_comment_on_your_comments);
        } else {
            return ContextProvider.getGlobalContext().getString(R.string.main_notification_comment_view_holder_comment_on_your_developments);
        }
    }

    @Override
    public void onClickInternal(boolean isUnread, GLNotificationEntity notification) {
        // Without a feed id/uid pair the tap does nothing beyond the read marking and tracking
        // already done in the base onClick. Unlike the sibling holders, this one passes an extra
        // argument 2 to the detail screen.
        if (notification.getFeedIdAndUid() != null) {
            FeedDetailActivityVM.start(fragment.getContext(), notification.getFeedIdAndUid().first, notification.getFeedIdAndUid().second, 2);
        }
    }
}

/*
 * Renders a notification that mentions the user in a feed. It shows a fixed action text, opens
 * that feed's detail when tapped, and caps the content line at two lines.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.View;

import com.netease.gl.R;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;

/**
 * 通知@
 */

public class NotificationFeedAtViewHolder extends NotificationViewHolder {

    public NotificationFeedAtViewHolder(View itemView, GLFragment fragment) {
        super(itemView, fragment);
    }

    @Override
    public String getActionText(GLNotificationEntity notification) {
        return ContextProvider.getGlobalContext().getString(R.string.main_notification_feed_at_view_holder_mention_you);
    }

    @Override
    public void onClickInternal(boolean isUnread, GLNotificationEntity notification) {
        // The guard skips navigation when the notification names no feed; the base onClick has
        // already marked it read by the time this runs.
        if (notification.getFeedIdAndUid() != null) {
            FeedDetailActivityVM.start(fragment.getContext(), notification.getFeedIdAndUid().first, notification.getFeedIdAndUid().second);
        }
    }

    @Override
    public void refresh(GLNotificationEntity notification) {
        // The base refresh runs first, so the content text and its visibility are already set. The
        // two-line cap then only limits how much of a non-empty text shows.
        super.refresh(notification);
        content.setMaxLines(2);
    }
}

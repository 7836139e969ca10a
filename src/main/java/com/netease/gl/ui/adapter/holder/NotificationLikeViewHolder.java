/*
 * Renders a like notification and opens the liked feed's detail when tapped. The action text is
 * chosen from one field inside the notification's JSON body rather than from the entity's own
 * getters.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.R;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.xcrash.Util;

/**
 * 通知点赞
 */

public class NotificationLikeViewHolder extends NotificationViewHolder {

    public NotificationLikeViewHolder(View itemView, GLFragment fragment) {
        super(itemView, fragment);
    }

    @Override
    public String getActionText(GLNotificationEntity notification) {
        String result;
        // The body is parsed again on every call, and the base class calls this on each bind once
        // user info arrives. The body must be a JSON object holding the compared field; otherwise
        // parse, getAsJsonObject or getAsString throws.
        JsonParser parser = new JsonParser();
        JsonObject o = parser.parse(notification.getBody()).getAsJsonObject();
        // The field's string value is compared against a fixed value. A match picks the first
        // string resource, and any other value picks the second.
        if (Util.d("").equals(o.get(Util.d("")).getAsString())) {
            result = ContextProvider.getGlobalContext().getString(R.string.main_notification_like_view_holder_thank_you_for_your_progress_);
        } else {
            result = ContextProvider.getGlobalContext().getString(R.string.main_notification_like_view_holder_comment_on_your_comments);
        }
        return result;
    }

    @Override
    public void onClickInternal(boolean isUnread, GLNotificationEntity notification) {
        // Navigation needs the feed id/uid pair; without it the tap ends after the base class has
        // marked the notification read.
        if (notification.getFeedIdAndUid() != null) {
            FeedDetailActivityVM.start(fragment.getContext(), notification.getFeedIdAndUid().first, notification.getFeedIdAndUid().second);
        }
    }

}

/*
 * Specialises NotificationViewHolder for notifications where someone mentioned the user in a
 * comment. It gives the base class a fixed "mentioned you" action text. It opens the feed detail
 * screen when the row is clicked. After the base refresh it limits the content view to two lines.
 * The inherited fragment and content fields are what these overrides work through.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;

public class NotificationCommentAtViewHolder extends NotificationViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect; //[*RobustTransform*]

    public NotificationCommentAtViewHolder(View itemView, GLFragment fragment) {
        super(itemView, fragment);
    }

    @Override
    public String getActionText(GLNotificationEntity data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 133719, new Class[]{GLNotificationEntity.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The same text is returned for every notification, whatever its data.
        return ContextProvider.getGlobalContext().getString(R.string.main_notification_comment_at_view_holder_mention_you);
    }

    @Override
    public void onClickInternal(boolean isContentClick, GLNotificationEntity data) {
        if (PatchProxy.proxy(new Object[]{new Byte(isContentClick ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 133720, new Class[]{Boolean.TYPE, GLNotificationEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Content clicks and other clicks are handled the same way, since isContentClick is not
        // read. A notification with no feed-id/uid pair makes the click do nothing; otherwise the
        // pair's first and second values are passed to FeedDetailActivityVM.start with 2.
        if (data.getFeedIdAndUid() != null) {
            FeedDetailActivityVM.start(fragment.getContext(), data.getFeedIdAndUid().first,
                    data.getFeedIdAndUid().second, 2);
        }
    }

    @Override
    public void refresh(GLNotificationEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 133721, new Class[]{GLNotificationEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The two-line limit is set after the base refresh, so it is the last value applied to
        // content on each refresh.
        super.refresh(data);
        content.setMaxLines(2);
    }

}

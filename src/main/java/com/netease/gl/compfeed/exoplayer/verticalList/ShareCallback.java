package com.netease.gl.compfeed.exoplayer.verticalList;

import android.content.Context;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.util.ShareListenerWrapper;

/**
 * Forwards every callback to the wrapped listener first, then logs "feed_share". The start, each
 * result (success, cancel, fail) and a share to contacts all log the same event name.
 */
class ShareCallback extends ShareListenerWrapper {

    final SharePanelObserver panel;

    ShareCallback(SharePanelObserver panel, ShareListener shareListener) {
        super(shareListener);
        this.panel = panel;
    }

    @Override
    public void preShare(String platform, String title, String url) {
        super.preShare(platform, title, url);
        panel.fragment.logFeedEvent("feed_share");
    }

    /** Status 1 is a success, 2 a failure and 3 a cancel (ShareHandler). */
    @Override
    public void postShare(Context context, int status, String platform, String title, String url) {
        super.postShare(context, status, platform, title, url);
        if (status == 1) {
            // 记录分享成功平台
            GlSharePreferencesUtil.putString(panel.fragment.mContext, "last_share_channel", platform);
        }
        panel.fragment.logFeedEvent("feed_share");
    }

    @Override
    public void postShareToContact(ShareItem item, ShareOption option) {
        super.postShareToContact(item, option);
        panel.fragment.logFeedEvent("feed_share");
    }
}

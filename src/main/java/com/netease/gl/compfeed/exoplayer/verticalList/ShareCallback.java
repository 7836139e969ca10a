package com.netease.gl.compfeed.exoplayer.verticalList;

import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.util.ShareListenerWrapper;

/**
 * Forwards every callback to the wrapped listener first, then logs "feed_share". Start, success,
 * cancel, fail and click all log the same event name.
 */
class ShareCallback extends ShareListenerWrapper {

    final SharePanelObserver panel;

    ShareCallback(SharePanelObserver panel, ShareListener shareListener) {
        super(shareListener);
        this.panel = panel;
    }

    @Override
    public void onShareStart() {
        super.onShareStart();
        panel.fragment.logFeedEvent("feed_share");
    }

    @Override
    public void onShareSuccess(String channelName, String shareFrom, String shareResult) {
        super.onShareSuccess(channelName, shareFrom, shareResult);
        
        // 记录分享成功平台
        GlSharePreferencesUtil.putString(panel.fragment.mContext, "last_share_channel", channelName);
        panel.fragment.logFeedEvent("feed_share");
    }

    @Override
    public void onShareCancel() {
        super.onShareCancel();
        panel.fragment.logFeedEvent("feed_share");
    }

    @Override
    public void onShareFail(ShareItem item, ShareOption option, String content) {
        super.onShareFail(item, option, content);
        panel.fragment.logFeedEvent("feed_share");
    }

    @Override
    public void onShareClick(ShareItem item, ShareOption option) {
        super.onShareClick(item, option);
        panel.fragment.logFeedEvent("feed_share");
    }
}

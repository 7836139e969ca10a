/*
 * Copies a feed's detail-page link to the clipboard. It logs the action, asks the share SDK's util
 * for the URL built from the feed's uid and id, copies it through the share SDK on the global
 * context and confirms with a toast.
 */
package com.netease.gl.compfeed.feed.detail.helper

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.xcrash.Util

class CopyFeedLinkShareClickListener(
    private val feedEntity: FeedEntity
) : ActionItem.OnActionClickListener {
    override fun onClick() {
        FeedLogger.logCopyFeedLink(Util.d("zw==\n"))
        val link = Sdks.serviceShareSdk.shareUtil().getFeedDetailUrl(
            feedEntity.uid, feedEntity.id
        )
        Sdks.serviceShareSdk.share()
            .copyClipboard(ContextProvider.globalContext, link)
        // The confirmation toast is shown without checking any result from copyClipboard.
        ToastUtil.showToast(ContextProvider.globalContext, R.string.copy_to_clipboard)
    }
}

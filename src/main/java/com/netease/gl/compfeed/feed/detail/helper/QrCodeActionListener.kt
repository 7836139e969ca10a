/*
 * Handles a tap on the scan-QR-code action for an image. Inside a SingleFeedImagesViewerFragment,
 * the fragment's own scan handler runs. Anywhere else, the action item's tag is read as a URL
 * string and passed to FeedShareDialogHelper.handleQrCode. A click is logged only when a feed
 * entity was given.
 */
package com.netease.gl.compfeed.feed.detail.helper

import android.content.Context

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.feed.imagerviewer.page.SingleFeedImagesViewerFragment
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

/**
 * 点扫码事件监听
 */
class QrCodeActionListener(private val fragment: Fragment?, private val scanAction: ActionItem,
                           private val context: Context, private val feedEntity: FeedEntity?,
                           private val yixinImage: YixinMedia,
                           private val userInfoEntity: UserInfoEntity?) : ActionItem.OnActionClickListener {
    override fun onClick() {
        if (fragment is SingleFeedImagesViewerFragment) {
            fragment.onScanBtnClicked(true)
        } else {
            // A tag that is missing or not a String gives a null url, which is still passed on to
            // handleQrCode and to the logger.
            val url = scanAction.tag as? String
            FeedShareDialogHelper.handleQrCode(context, url)
            if (feedEntity != null) {
                FeedLogger.logClkImageQrCode(yixinImage.getPath(), feedEntity, userInfoEntity, url)
            }
        }
    }
}

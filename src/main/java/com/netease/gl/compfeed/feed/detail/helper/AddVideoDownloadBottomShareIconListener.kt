/*
 * Handles a tap on the video download action in a share panel. It shows a toast and stops when the
 * constructor flag is set or the callback returns an empty download URL. Otherwise it opens a
 * download dialog on the current activity with the callback's URL and size, and logs the click
 * against the fragment's page. When the callback also supplies a media id, the dialog opens only
 * inside the completion block passed to GlVideoUrlHandler.processVideoUrl; without one it opens at
 * once.
 */
package com.netease.gl.compfeed.feed.detail.helper

import android.content.Context
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.exoplayer.core.GlVideoUrlHandler
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.base.videodownload.VideoDownloadDialog
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.xcrash.Util

class AddVideoDownloadBottomShareIconListener(private val inBlackList: Boolean, private val context: Context, private val callback: FeedShareDialogHelper.VideoDownloadCallback
        , private val fragment: Fragment?, private val feedEntity: FeedEntity) : ActionItem.OnActionClickListener {
    override fun onClick() {
        if (inBlackList) {
            ToastUtil.showToast(context, Util.d(""))
        } else {
            val downloadUrl = callback.getDownloadUrl()
            // TextUtils.isEmpty treats both null and a zero-length string as empty, so either case
            // ends here with a toast.
            if (TextUtils.isEmpty(downloadUrl)) {
                ToastUtil.showToast(context, Util.d(""))
            } else {
                val mediaId = callback.getMediaId()
                val downloadSize = callback.getDownloadSize()
                // With no media id the URL is used directly; with one, opening the dialog waits
                // for processVideoUrl's block.
                if (TextUtils.isEmpty(mediaId)) {
                    val activity = BaseActivityManager.getInstance().currentActivity
                    if (ActivityUtils.isActivityAlive(activity)) {
                        val builder = VideoDownloadDialog.Builder().url(downloadUrl).size(downloadSize)
                        // The dialog is built only after the alive check passes, which is what the
                        // !! on the activity relies on.
                        builder.build(activity!!)
                        FeedLogger.clk_feed_download(PageUtils.findPageId(fragment), feedEntity)
                    }
                } else {
                    GlVideoUrlHandler.processVideoUrl(null, downloadUrl, mediaId) { _ ->
                        val activity = BaseActivityManager.getInstance().currentActivity
                        if (ActivityUtils.isActivityAlive(activity)) {
                            val builder = VideoDownloadDialog.Builder().url(downloadUrl).size(downloadSize)
                            builder.build(activity!!)
                            FeedLogger.clk_feed_download(PageUtils.findPageId(fragment), feedEntity)
                        }
                    }
                }
            }
        }
    }
}

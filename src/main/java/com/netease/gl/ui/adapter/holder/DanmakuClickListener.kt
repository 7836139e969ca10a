/*
 * Opens the video stream screen for a danmaku notification. It first checks that the body names a
 * non-blank feed id and that the holder's feed is not invalid; if a check fails, it shows a toast
 * and stops. When a non-blank danmaku id and an in-range timestamp are present, the screen starts
 * at that progress and is given the notification details.
 */
package com.netease.gl.ui.adapter.holder

import android.view.View
import tracking.ViewClickTracker
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.serviceim.business.system.model.DanmakuNotificationBody
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import com.netease.gl.glbase.toast.ToastUtil

class DanmakuClickListener(
    private val body: DanmakuNotificationBody,
    private val holder: NotificationPageViewHolderV2,
    private val data: GLNotificationEntity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        ViewClickTracker.trackViewOnClick(v)
        val feedId = body.content?.takeIf { it.isNotBlank() } ?: run {
            ToastUtil.show(holder.context, "内容已失效")
            return
        }
        val feed = holder.getFeedEntity()
        if (feed?.isInvalidFeed() == true) {
            ToastUtil.show(holder.context, "此动态已删除")
            return
        }
        holder.trackClick(data, "danmaku_msg_click")
        val builder = GlVideoStreamActivityV2.Builder()
            .setFeedId(feedId)
        val danmakuId = body.danmakuId
        val timestampMs = body.timestampMs
        // progress must lie within 0..2^53-1
        if (danmakuId?.isNotBlank() == true && timestampMs != null && timestampMs in 0L..9007199254740991L) {
            builder.setFromVideoProgress(timestampMs)
                .setNotification(feedId, danmakuId, timestampMs)
        }
        builder.start2(holder.fragment.requireActivity())
    }
}

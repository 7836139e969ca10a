/*
 * Builds and sends the danmaku_send tracking event for a danmaku the user sent. The event carries
 * the content id, fixed source and is_essential values, and is sent through the tracker from
 * ComponentRegistry.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.servicelog.interfaces.ServiceLogger

/** 弹幕相关埋点。 */
object DanmakuTracker {
    /** 上报用户发送弹幕事件；contentId 为空时不上报，pageId 为空时不带页面参数。 */
    fun trackDanmakuSend(pageId: String?, contentId: String?) {
        if (contentId.isNullOrBlank()) {
            return
        }
        val builder = ServiceLogger.LogEventBuilder()
            .put("content_id", contentId)
            .put("source", "user")
            .put("is_essential", "0")
        if (!pageId.isNullOrBlank()) {
            builder.put("page_id", pageId)
        }
        ComponentRegistry.getInstance().getTracker().trackEvent("danmaku_send", builder.build())
    }
}

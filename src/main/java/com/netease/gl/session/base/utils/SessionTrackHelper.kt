package com.netease.gl.session.base.utils

import com.netease.gl.ImSdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * 会话内 trace 埋点
 */
object SessionTrackHelper {
    /**
     * 评论动态卡片时，输入框上方的动态卡片曝光
     */
    fun trackTimeline(pageId: String?, timelineId: String?) {
        val logValue = IEventTracker.MapBuilder()
        logValue.put(Util.d(""), pageId)
        logValue.put(Util.d(""), timelineId)
        ImSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""),
                logValue.build())
    }
}

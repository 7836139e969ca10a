/*
 * Builds the parameter map for a page_view event from a finished page's timing, its own
 * parameters, its optional parent page and an optional referring action. It returns null when
 * there is nothing worth reporting, and the caller does the actual reporting.
 */
package com.netease.gl.servicefeed.aiassist.experiment

import com.netease.gl.glbase.log.page.core.PageViewInfo

/**
 * 停留时长参数构建器。
 * 从 PageInfo 构建 page_view 事件埋点参数，由调用方上报。
 */
object PageViewTracker {

    private const val EVENT_PAGE_VIEW = "page_view"
    /**
     * A page stayed on for less than this many milliseconds yields null; for example, start 1000
     * and end 1099 gives 99.
     */
    private const val MIN_DURATION_MS = 100L

    /**
     * 从 PageInfo 构建 page_view 事件参数。
     * 当 info 为空、停留时长 < MIN_DURATION_MS 或参数为空时返回 null。
     */
    fun buildPageViewParams(info: PageViewInfo?): MutableMap<String, String>? {
        info ?: return null
        val duration = info.endTime - info.startTime
        if (duration < MIN_DURATION_MS) return null
        
        val param = info.param ?: return null
        // A null serialization or an empty JSON object "{}" is sent as "-9999".
        val pageParam = param.toJsonString()?.takeIf { it != "{}" } ?: "-9999"
        
        val map = mutableMapOf(
            "page_on_time" to duration.toString(),
            "page_key" to param.key,
            "page_param" to pageParam,
            "session_id" to (info.sessionId ?: "")
        )
        
        // Referrer fields appear only when a parent exists, and any missing parent value becomes
        // an empty string rather than "-9999".
        info.parent?.let { parent ->
            map["refer_page_key"] = parent.param?.key ?: ""
            map["refer_page_param"] = parent.param?.toJsonString() ?: ""
            map["refer_session_id"] = parent.sessionId ?: ""
        }
        
        // An empty action id is left out, so the map has no refer_action_id key.
        info.referActionId?.takeIf { it.isNotEmpty() }?.let {
            map["refer_action_id"] = it
        }

        return map
    }
}

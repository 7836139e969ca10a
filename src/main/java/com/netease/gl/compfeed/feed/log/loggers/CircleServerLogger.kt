/*
 * Sends one tracker event carrying the page id and, when friend info is given, that info
 * serialized as JSON.
 */
package com.netease.gl.compfeed.feed.log.loggers

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

import java.util.HashMap

object CircleServerLogger {

    @JvmStatic
    fun logClkCreateChatFriendStatus(pageId: String?, friendInfo: ServerLogFriendInfo? = null) {
        val params = HashMap<String, String>()
        // A null page id is sent as an empty value rather than left out.
        params[Util.d("")] = pageId ?: ""
        friendInfo?.let {
            params[Util.d("")] = JsonUtil.toJsonString(it)
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }
}

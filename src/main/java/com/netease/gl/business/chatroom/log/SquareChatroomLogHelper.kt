/*
 * Collects page id, online count, chatroom entries serialized to JSON and a type into a string
 * map, then sends it as one tracking event through the service log SDK.
 */
package com.netease.gl.business.chatroom.log

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicelog.Sdks
import com.netease.xcrash.Util

object SquareChatroomLogHelper {

    /**
     * Values meant for the type argument of expSquareChatroom.
     */
    const val TYPE_SHOW_ALL = "1"
    const val TYPE_JUST_HOT = "2"
    const val TYPE_SCROLL = "3"

    fun expSquareChatroom(pageId: String? = "", onlineNum: String? = "", info: List<ExpSquareChatroomInfoSub>?, type: String? = "") {
        val keyValueMaps = HashMap<String, String>()
        keyValueMaps[Util.d("")] = pageId ?: Util.d("")
        // Nullable inputs are replaced so the map holds only non-null strings.
        keyValueMaps[Util.d("")] = onlineNum ?: ""
        keyValueMaps[Util.d("")] = JsonUtil.toJsonString(info)
        keyValueMaps[Util.d("")] = type ?: ""
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), keyValueMaps)
    }
}

/*
 * Sends tracking events through the log SDK's event tracker, one method per event. Each call
 * passes two leading Util.d results and then the caller's pageId. When there are further values,
 * each one follows its own Util.d result. The helpers do no checks, and null arguments are
 * forwarded unchanged.
 */
package com.netease.gl.session.team.utils

import com.netease.gl.ImSdks
import com.netease.xcrash.Util

object TeamCbgBotLogHelper {
    const val URL = "url"
    const val MODEL_TYPE = "model_type"
    const val COMMUNITY_ID = "community_id"
    const val FROM_UID = "fromuId"
    const val DISCUSS_ID = "discussId"
    const val MSG_ID = "msg_Id"
    @JvmStatic
   fun exposureCbgEntrance(
        pageId: String?,
    ) {
        // Only pageId follows the two leading arguments here.
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            pageId)
    }
    @JvmStatic
    fun clkMsgCbgModel(
        pageId: String?,
        modelType: String?,
        url: String?,
        squareId: String?,
    ) {
        // Each Util.d result is followed by one caller value: modelType, url, then squareId.
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), pageId,
            Util.d(""), modelType, Util.d(""),  url, Util.d(""), squareId)
    }
    @JvmStatic
    fun expMsgCbgModel(
        pageId: String?,
        modelType: String?,
    ) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
            pageId, Util.d(""), modelType)
    }
    /**
     * Omitted uid, discussId and msgId default to fresh Util.d results, evaluated on each call.
     */
    @JvmStatic
    fun clkGoodsChatDiscuss(
        pageId: String?,
        uid: String? = Util.d(""),
        discussId: String? = Util.d(""),
        msgId: String? = Util.d("")
    ) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), pageId,
            Util.d(""), uid, Util.d(""), discussId, Util.d(""), msgId)
    }
}

/*
 * Fetches details for a set of notice ids. The ids go out as one JSON string array, and the reply,
 * a top-level JSON array, is mapped into ActNoticeInfo objects kept in noticeInfoList. It extends
 * GLActProto rather than GLApiProto, and overrides the JsonArray form of unpackResults.
 */
package com.netease.gl.servicefeed.user.proto.statemachine

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.user.bean.statemachine.ActNoticeInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class StateMachineActNoticeDetailProto(val idList: List<String>?) : GLActProto() {
    override fun api(): String {
        return Util.d("PXudP4EO9R4thdiOEC2KzVUJNf8xDCaySE8uLfF5nlo=")
    }

    override fun packParams(jsonObject: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, com.netease.gl.servicefeed.user.proto.statemachine.StateMachineActNoticeDetailProto.Companion.changeQuickRedirect, false, 94876, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(jsonObject as JsonObject?)
        if (jsonObject != null) {
            // A null idList sends an empty array, so the key is present whenever jsonObject is
            // non-null.
            val array = JsonArray()
            idList?.forEach { array.add(it) }
            jsonObject.add(Util.d("M9TKoAjvu-w"), array)
        }
    }

    override fun unpackResults(jsonArray: JsonArray?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonArray), this, com.netease.gl.servicefeed.user.proto.statemachine.StateMachineActNoticeDetailProto.Companion.changeQuickRedirect, false, 94877, arrayOf<Class<*>>(JsonArray::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(jsonArray)
        // Any parse exception is swallowed, leaving noticeInfoList at its previous value, which is
        // null on the first call.
        try {
            this.noticeInfoList = JsonUtil.fromJson(jsonArray, ActNoticeInfo.LIST_TYPE_TOKEN)
        } catch (e: Exception) {
        }
    }

    /**
     * Callers read this after unpackResults. Null means no successful parse yet.
     */
    var noticeInfoList: List<ActNoticeInfo>? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Sends a list of app keys and reads back a list of StateMachineInfo from one array member of the
 * reply. That is the same element type BatchGetStatusProto produces, but it comes from a different
 * endpoint and reply key. Results land in statusList for callers to read after unpackResults.
 */
package com.netease.gl.servicefeed.user.proto.statemachine

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.user.bean.statemachine.StateMachineInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetFriendsStatusProto(val appKeyList: List<String>?) : GLApiProto() {
    override fun api(): String {
        return Util.d("EhOHRPm9i6xj_u1BwvMid_8-oO6uJ7Ft0s3VbKImz0wEDNSJ25zVd3a4ZloH0Bbd")
    }

    override fun packParams(jsonObject: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, com.netease.gl.servicefeed.user.proto.statemachine.GetFriendsStatusProto.Companion.changeQuickRedirect, false, 94872, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(jsonObject as JsonObject?)
        if (jsonObject != null) {
            // uidArray holds the app keys, and a null appKeyList gives an empty array. The key
            // used here is the same one GetRoleFriendListProto uses for its single appKey.
            val uidArray = JsonArray()
            appKeyList?.forEach { uidArray.add(it) }
            jsonObject.add(Util.d("EAarYrS2YYc"), uidArray)
        }
    }

    override fun unpackResults(jsonObject: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, com.netease.gl.servicefeed.user.proto.statemachine.GetFriendsStatusProto.Companion.changeQuickRedirect, false, 94873, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(jsonObject)
        // A non-array member makes asJsonArray throw. The exception is swallowed and statusList
        // keeps its prior value.
        try {
            this.statusList = JsonUtil.fromJson(
                jsonObject?.get(Util.d("bBAE7raNKXc"))?.asJsonArray,
                StateMachineInfo.LIST_TYPE_TOKEN
            )
        } catch (e: Exception) {
        }
    }

    var statusList: List<StateMachineInfo>? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

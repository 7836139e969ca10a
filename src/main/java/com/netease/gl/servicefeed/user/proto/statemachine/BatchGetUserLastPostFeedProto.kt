/*
 * Sends a batch of user ids as one JSON string array and reads the reply's array member into a
 * list of UserPostFeedInfo held in userPostFeedDataList. It uses the same uid key and reply-member
 * key as BatchGetStatusProto. It differs in endpoint, element type and having no game list.
 */
package com.netease.gl.servicefeed.user.proto.statemachine

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.user.bean.statemachine.UserPostFeedInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class BatchGetUserLastPostFeedProto(val uidList: List<String>?) : GLApiProto() {
    override fun api(): String {
        return Util.d("BaW4q_XiECPdg6yIp7s9lw==")
    }

    override fun packParams(jsonObject: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, com.netease.gl.servicefeed.user.proto.statemachine.BatchGetUserLastPostFeedProto.Companion.changeQuickRedirect, false, 94870, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(jsonObject as JsonObject?)
        if (jsonObject != null) {
            // A null uidList sends an empty array rather than leaving the member out. Elements are
            // copied as given, so a duplicate id is sent twice.
            val uidArray = JsonArray()
            uidList?.forEach { uidArray.add(it) }
            jsonObject.add(Util.d("StcaZ135uNg-"), uidArray)
        }
    }

    override fun unpackResults(jsonObject: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, com.netease.gl.servicefeed.user.proto.statemachine.BatchGetUserLastPostFeedProto.Companion.changeQuickRedirect, false, 94871, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(jsonObject)
        // Exceptions from a non-array member or from JsonUtil are caught, leaving
        // userPostFeedDataList as it was, which is null on the first call.
        try {
            this.userPostFeedDataList = JsonUtil.fromJson(
                jsonObject?.get(Util.d("E-Z2tRLX-pA"))?.asJsonArray,
                UserPostFeedInfo.LIST_TYPE_TOKEN
            )
        } catch (e: Exception) {
        }
    }

    var userPostFeedDataList: List<UserPostFeedInfo>? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Requests status records for a batch of games and users. packParams writes both lists as JSON
 * string arrays. unpackResults reads one array member of the reply into a list of
 * StateMachineInfo. Parse failures are swallowed, so statusList is the only sign of success: it
 * stays null, or keeps its previous value, when the reply is malformed.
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

class BatchGetStatusProto(val gameList: List<String>?, val uidList: List<String>?) : GLApiProto() {
    override fun api(): String {
        return Util.d("Py1e1IeBYD4INHlyNgLkNg==")
    }

    override fun packParams(jsonObject: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, com.netease.gl.servicefeed.user.proto.statemachine.BatchGetStatusProto.Companion.changeQuickRedirect, false, 94868, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(jsonObject as JsonObject?)
        if (jsonObject != null) {
            // A null list still yields an empty array, so both members are always present when
            // jsonObject is non-null. For example, gameList = ["g1"] with uidList = null sends
            // ["g1"] and [].
            val gameArray = JsonArray()
            gameList?.forEach { gameArray.add(it) }
            jsonObject.add(Util.d("pIflTkwfM08"), gameArray)
            val uidArray = JsonArray()
            uidList?.forEach { uidArray.add(it) }
            jsonObject.add(Util.d("StcaZ135uNg-"), uidArray)
        }
    }

    override fun unpackResults(jsonObject: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, com.netease.gl.servicefeed.user.proto.statemachine.BatchGetStatusProto.Companion.changeQuickRedirect, false, 94869, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(jsonObject)
        // If the member exists but is not an array, asJsonArray throws, and the catch leaves
        // statusList unchanged.
        try {
            this.statusList = JsonUtil.fromJson(
                jsonObject?.get(Util.d("E-Z2tRLX-pA"))?.asJsonArray,
                StateMachineInfo.LIST_TYPE_TOKEN
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Read by callers after unpackResults. It is null before any successful parse.
     */
    var statusList: List<StateMachineInfo>? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

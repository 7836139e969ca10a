/*
 * Sends a list of game ids and reads the reply, a top-level JSON array, into noticeIdList as plain
 * strings. Elements are converted by hand with asString rather than through JsonUtil. A failure on
 * any element discards the whole result.
 */
package com.netease.gl.servicefeed.user.proto.statemachine

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class StateMachineActNoticeListProto(val gameList: List<String>?) : GLActProto() {
    override fun api(): String {
        return Util.d("PXudP4EO9R4thdiOEC2KzVUJNf8xDCaySE3jyikWCAA=")
    }

    override fun packParams(jsonObject: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, com.netease.gl.servicefeed.user.proto.statemachine.StateMachineActNoticeListProto.Companion.changeQuickRedirect, false, 94878, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }

        super.packParams(jsonObject as JsonObject?)
        if (jsonObject != null) {
            // A null gameList sends an empty array. The key is the same one BatchGetStatusProto
            // uses for its game list.
            val array = JsonArray()
            gameList?.forEach { array.add(it) }
            jsonObject.add(Util.d("pIflTkwfM08"), array)
        }
    }

    override fun unpackResults(jsonArray: JsonArray?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonArray), this, com.netease.gl.servicefeed.user.proto.statemachine.StateMachineActNoticeListProto.Companion.changeQuickRedirect, false, 94879, arrayOf<Class<*>>(JsonArray::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(jsonArray)
        try {
            // A null reply sets noticeIdList to null. Elements are converted in order: for
            // example, ["n1", 7] gives ["n1", "7"]. If any element is an object or array, asString
            // throws, the partial list is dropped and noticeIdList keeps its previous value.
            this.noticeIdList = if (jsonArray != null) {
                val list = ArrayList<String>(10)
                jsonArray.forEach {
                    list.add(it.asString)
                }
                list
            } else null
        } catch (e: Exception) {
        }
    }

    /**
     * Null until a non-null reply array has been converted without error.
     */
    var noticeIdList: List<String>? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

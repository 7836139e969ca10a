/*
 * Builds request parameters from a U5NotifySetting: the notify type, the non-null sub-type entries
 * packed into a JSON array, and the role id are each added only when present. The response is
 * passed unchanged to the base proto. Each override first asks PatchProxy whether an installed hot
 * patch replaces it, and returns early if so.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.bean.u5map.U5NotifySetting
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5NotifySetProto(notifySetting: U5NotifySetting?) : GLApiProto() {
    private val notifySettingResult = notifySetting

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 106200,
                        arrayOf(JsonObject::class.java), Void.TYPE).isSupported){
            return
        }
        // A null setting or a null field leaves that key out of the request rather than sending a
        // JSON null.
        notifySettingResult?.notifyType?.let { type ->
            params?.addProperty(Util.d(""), type) }
        notifySettingResult?.notifySubType?.let { list ->
            val arr = JsonArray()
            list.forEach {
                // Null entries are dropped, so [a, null, b] is sent as a two-element array.
                it?.let { element ->
                    arr.add(element)
                }
            }
            // An empty or all-null list still adds an empty array under its key.
            params?.add(Util.d(""), arr)
        }
        notifySettingResult?.roleId?.let { roleId ->
            params?.addProperty(Util.d(""), roleId) }
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 106201,
                                arrayOf(JsonObject::class.java), Void.TYPE).isSupported){
            return
        }
        super.unpackResults(results)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

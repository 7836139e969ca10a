/*
 * Fetches the notification setting for one role and stores it as a U5NotifySetting in
 * notifyResult. packParams adds only the roleId, without the base parameters. unpackResults maps
 * the whole response object onto the setting class.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5NotifySetting
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5NotifyGetProto(val roleId:String?) : GLApiProto() {
    var notifyResult:U5NotifySetting? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        val patch = PatchProxy.proxy(kotlin.Array<Any?>(1) { _ -> params }, this, changeQuickRedirect, false, 106198, kotlin.Array(1) { _ -> JsonObject::class.java }, Void.TYPE)
        if (patch.isSupported) {
            return
        }
        // A null roleId is sent as JSON null under the key.
        params?.addProperty(Util.d(""), roleId)
    }

    override fun unpackResults(results: JsonObject?) {
        val patch = PatchProxy.proxy(kotlin.Array<Any?>(1) { _ -> results }, this, changeQuickRedirect, false, 106199, kotlin.Array(1) { _ -> JsonObject::class.java }, Void.TYPE)
        if (patch.isSupported) {
            return
        }
        super.unpackResults(results)
        // Parse failures are printed and leave notifyResult as it was.
        try {
            notifyResult = JsonUtil.fromJson<U5NotifySetting>(results, U5NotifySetting::class.java)
        } catch (e:Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Sends a request that pairs one map with one map sheet, adding both ids to the parameters the
 * parent GLApiProto packs. The response is left to the parent's handling.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util.d

class AddMapSheetDetailProto(val mapSheetId: String, val mapId: String) : GLApiProto() {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun api(): String {
        return d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params),this,changeQuickRedirect, false,106134, arrayOf(JsonObject::class.java),Void.TYPE).isSupported){
            return
        }
        // Parent parameters go in first, then the two ids, each sent as given even when empty.
        super.packParams(params)
        params?.addProperty(d(""), mapSheetId)
        params?.addProperty(d(""), mapId)
    }
}

/*
 * Requests a default map sheet for one square and keeps the sheet the server returns. packParams
 * runs before the call and sends the square id with one fixed extra value. unpackResults then maps
 * the whole response object into u5MapSheet.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapSheet
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util.d

class AddDefaultMapSheetProto(val squareId: String) : GLApiProto() {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Stays null until unpackResults has mapped a response, so callers should read it only after
     * the request completes.
     */
    var u5MapSheet: U5MapSheet? = null

    override fun api(): String {
        return d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params),this,changeQuickRedirect, false,106132, arrayOf(JsonObject::class.java),Void.TYPE).isSupported){
            return
        }
        super.packParams(params)
        params?.addProperty(d(""), squareId)
        params?.addProperty(d(""), d(""))
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results),this,changeQuickRedirect, false,106133, arrayOf(JsonObject::class.java),Void.TYPE).isSupported){
            return
        }
        super.unpackResults(results)
        u5MapSheet = JsonUtil.fromJson(results, U5MapSheet::class.java)
    }
}

/*
 * Fetches all map sheets of the current user in one request. It sends one fixed parameter beyond
 * the parent's, then reads back the sheet list and a threshold number.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapSheet
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util.d

class GetMyAllMapSheetProto: GLApiProto() {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Neither field is reset in unpackResults, so a missing key keeps the earlier value:
     * mapSheetList stays null rather than empty, and thresholdNum stays 0 on a fresh instance.
     */
    var mapSheetList: List<U5MapSheet>? = null
    var thresholdNum: Int = 0

    override fun api(): String {
        return d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params),this,changeQuickRedirect, false,106140, arrayOf(JsonObject::class.java),Void.TYPE).isSupported){
            return
        }
        super.packParams(params)
        params?.addProperty(d(""), d(""))
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results),this,changeQuickRedirect, false,106141, arrayOf(JsonObject::class.java),Void.TYPE).isSupported){
            return
        }
        super.unpackResults(results)
        if (results?.has(d(""))==true) {
            mapSheetList = JsonUtil.fromJson(results.getAsJsonArray(d("")), U5MapSheet.listTypeToken)
        }
        if (results?.has(d(""))==true) {
            // Gson's asInt throws when the element is not numeric, so this key must hold a number.
            val jsonElement = results!!.get(d(""))
            thresholdNum = jsonElement.asInt
        }
    }
}

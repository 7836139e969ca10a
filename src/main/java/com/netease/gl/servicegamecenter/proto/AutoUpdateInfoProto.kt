/*
 * Request proto that parses its response array into a list of AutoUpdateInfoResponse. The endpoint
 * name comes from api(). unpackResults runs the base handling first, then converts the array
 * through JsonUtil.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicegamecenter.bean.AutoUpdateInfoResponse
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class AutoUpdateInfoProto : GLApiProto() {

    /**
     * This stays null until a non-null array arrives, and a null array leaves any earlier list in
     * place.
     */
    var infoList: List<AutoUpdateInfoResponse>? = null
        private set

    override fun unpackResults(results: JsonArray?) {
        PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 110923, arrayOf(JsonArray::class.java), Void.TYPE).let { if (it.isSupported) { return } }

        super.unpackResults(results)
        if (results != null) {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds AutoUpdateInfoResponse items instead of untyped maps.
            infoList = JsonUtil.fromJson<List<AutoUpdateInfoResponse>>(results, object : TypeToken<List<AutoUpdateInfoResponse>>() {

            })
        }
    }

    override fun api(): String = Util.d("")

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

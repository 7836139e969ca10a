/*
 * Sends a URL to an API call and maps the whole reply object onto a CbgSellerUserEntity. The URL
 * passed to the constructor is always added to the request. After unpackResults, sellerUserEntity
 * holds whatever JsonUtil builds from the reply.
 */
package com.netease.gl.servicecbg.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicecbg.model.CbgSellerUserEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class CbgSellerProto(private val url: String) : GLApiProto() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null until unpackResults has run.
     */
    var sellerUserEntity: CbgSellerUserEntity? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 101794, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        params?.apply {
            // url is non-null by its type, so this key is always present in the request.
            addProperty(Util.d(""), url)
        }

    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 101795, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        // The entire reply object, not one nested field, is handed to JsonUtil. Its field names
        // must therefore match CbgSellerUserEntity directly.
        sellerUserEntity = JsonUtil.fromJson(results,CbgSellerUserEntity::class.java)
    }
}

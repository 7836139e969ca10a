/*
 * Reads vip info from a request that adds no parameters of its own and parses the JSON object
 * reply into neteaseVipInfo. Only unpackResults and api are overridden, so the request parameters
 * come entirely from GLExpProto. PatchProxy can intercept unpackResults before the base handling
 * runs.
 */
package com.netease.gl.serviceuser.proto.neteasevip

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

class GetNeteaseVipInfoProto : GLExpProto() {

    /**
     * Null when the reply is null or cannot be parsed into NeteaseVipInfo.
     */
    var neteaseVipInfo: NeteaseVipInfo? = null

    override fun unpackResults(results: JsonObject?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(results),
                this,
                changeQuickRedirect,
                false,
                124287,
                arrayOf<Class<*>>(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.unpackResults(results)
            // Any parse exception is printed and dropped, so the previous value stays in place.
            try {
                results?.let {
                    neteaseVipInfo = JsonUtil.fromJson(it, NeteaseVipInfo::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun api(): String {
        return Util.d("")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

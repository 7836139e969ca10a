/*
 * Requests a list of customized entries for optional app keys and parses the JSON array reply into
 * info. packParams adds appKey and squareBindAppKey only when each is non-null, unpackResults
 * deserializes through the list type token, and api names the endpoint. Each override body runs
 * only when PatchProxy does not report the call as supported.
 */
package com.netease.gl.serviceuser.proto.neteasevip

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

/**
 * @param appKey 应用类型appkey，为空时不传该参数
 * @param squareBindAppKey 绑定的appkey，为空时不传该参数
 */
class GetNeteaseVipCustomizedListProto(val appKey: String?, val squareBindAppKey: String?) : GLExpProto() {

    /**
     * Stays null when the reply array is null or parsing throws, so callers must tell null (no
     * data) apart from an empty list.
     */
    var info: List<NeteaseVipCustomizedInfo>? = null

    override fun packParams(params: JsonObject?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(params),
                this,
                changeQuickRedirect,
                false,
                124283,
                arrayOf<Class<*>>(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.packParams(params)
            // A null key is left out of the request instead of being sent as an empty value, but
            // an empty string is still sent.
            appKey?.let {
                params?.addProperty(Util.d(""), it )
            }
            squareBindAppKey?.let {
                params?.addProperty(Util.d(""), it)
            }
        }
    }

    override fun unpackResults(results: JsonArray?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(results),
                this,
                changeQuickRedirect,
                false,
                124284,
                arrayOf<Class<*>>(JsonArray::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.unpackResults(results)
            // Parse failures are printed and swallowed, so info keeps whatever value it had
            // before.
            try {
                results?.let {
                    // LIST_TYPE_TOKEN supplies the full generic List type, which Gson cannot
                    // recover from a class object because of type erasure.
                    info = JsonUtil.fromJson<List<NeteaseVipCustomizedInfo>>(it, NeteaseVipCustomizedInfo.LIST_TYPE_TOKEN.type)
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

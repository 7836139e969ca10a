/*
 * Builds a request carrying an optional key string and a list of uid strings, and turns the JSON
 * array reply into a list of GetSecrecyItemListResult. packParams fills the outgoing JsonObject
 * after the base class has added its own fields. unpackResults then replaces resultList with the
 * parsed reply. Each override first offers the call to PatchProxy.proxy with its own numeric id,
 * and runs its body only when the proxy does not report the call as supported.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.proto.model.GetSecrecyItemListResult
import com.netease.xcrash.Util

class GetSecrecyItemListByUidListProto(
    private val secrecyKey: String?,
    val uidList: List<String>?
) : GLApiProto() {

    /**
     * Starts empty, so a reader before any reply sees no items; a failed parse in unpackResults
     * leaves the previous value in place.
     */
    var resultList: List<GetSecrecyItemListResult?>? = emptyList()

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    params
                ),
                this,
                changeQuickRedirect,
                false,
                124092,
                arrayOf<Class<*>?>(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.packParams(params)
            if (params != null) {
                // Skipped when secrecyKey is null, empty or only whitespace, because the
                // comparison with false also fails for null.
                if (secrecyKey?.isBlank() == false) {
                    params.addProperty(
                        Util.d(""), secrecyKey
                    )
                }
                // The array is always added, even when uidList is null, so such a request carries
                // an empty array.
                val uidListArr = JsonArray()
                uidList?.forEach {
                    uidListArr.add(it)
                }

                params.add(
                    Util.d(""), uidListArr
                )
            }
        }
    }

    override fun unpackResults(results: JsonArray?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    results
                ),
                this,
                changeQuickRedirect,
                false,
                124093,
                arrayOf<Class<*>?>(JsonArray::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.unpackResults(results)
            try {
                // Assigns rather than appends, so a second reply overwrites the first.
                resultList = JsonUtil.fromJson<List<GetSecrecyItemListResult>>(
                    results, object : TypeToken<List<GetSecrecyItemListResult>>() {}
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

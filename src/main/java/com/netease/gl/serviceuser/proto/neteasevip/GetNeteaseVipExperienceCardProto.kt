/*
 * Fetches experience card data for one square id and maps the JSON object reply onto
 * ExperienceCardInfo. packParams adds the square id to the base parameters, unpackResults fills
 * info, and api names the endpoint. PatchProxy may take over either override before its body runs.
 */
package com.netease.gl.serviceuser.proto.neteasevip

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo
import com.netease.xcrash.Util

class GetNeteaseVipExperienceCardProto(val squareId:String?) : GLExpProto() {

    /**
     * Null until a non-null reply parses successfully.
     */
    var info: ExperienceCardInfo? = null



    override fun packParams(params: JsonObject?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(params),
                this,
                changeQuickRedirect,
                false,
                124285,
                arrayOf<Class<*>>(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.packParams(params)
            // Unlike the optional keys of the list request, this parameter is always sent: a null
            // squareId becomes an empty string value.
            params?.addProperty(Util.d(""), squareId ?: "")
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(results),
                this,
                changeQuickRedirect,
                false,
                124286,
                arrayOf<Class<*>>(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.unpackResults(results)
            // Exceptions from parsing are printed and ignored, so a malformed reply leaves info
            // unchanged.
            try {
                results?.let {
                    info = JsonUtil.fromJson(it, ExperienceCardInfo::class.java)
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

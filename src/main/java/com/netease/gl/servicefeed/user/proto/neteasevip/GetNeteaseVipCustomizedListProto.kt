/*
 * Requests a list of customized entries and parses the array reply into info. Each app key is
 * added to the parameters only when it is non-null, so a missing key is left out of the request
 * instead of being sent empty.
 */
package com.netease.gl.servicefeed.user.proto.neteasevip

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

class GetNeteaseVipCustomizedListProto(val appKey: String?, val squareBindAppKey: String?) : GLExpProto() {

    var info: List<NeteaseVipCustomizedInfo>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        appKey?.let {
            params?.addProperty(Util.d(""), appKey)
        }

        squareBindAppKey?.let {
            params?.addProperty(Util.d(""),
                    squareBindAppKey)
        }

    }

    override fun unpackResults(array: JsonArray?) {
        super.unpackResults(array)

        // A null array or a parse exception leaves info unchanged (null on a fresh instance); the
        // exception is printed and not rethrown.
        array?.let {
            try {
                info = JsonUtil.fromJson<List<NeteaseVipCustomizedInfo>>(array, NeteaseVipCustomizedInfo.LIST_TYPE_TOKEN)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

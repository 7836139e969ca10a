/*
 * Fetches GamePayCouponInfo for an app key, a set of user ids, coupon config modules, a role and a
 * server. Unlike the other requests here it extends GLActProto. packParams leaves out every null
 * or empty input, and unpackResults parses the whole reply object into couponInfo.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.GamePayCouponInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetShowCouponProto(val appKey: String?, val bdUserIds: List<String>?,
                         val couponConfigModules: List<String>?, val roleId: String?,
                         val server: String?): GLActProto() {
    override fun api(): String {
        return Util.d("")
    }

    var couponInfo: GamePayCouponInfo? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Scalar fields are written only when non-null, so a missing value leaves its key out
        // rather than sending JSON null.
        appKey?.let { params?.addProperty(Util.d(""), it)}
        bdUserIds?.let {
            // A null list never reaches this point and an empty one is skipped, so the array key
            // is sent only with at least one id; the modules list below follows the same rule.
            if (!it.isNullOrEmpty()) {
                val idsArray = JsonArray()
                it.forEach {
                    idsArray.add(it)
                }
                params?.add(Util.d(""), idsArray)
            }
        }
        couponConfigModules?.let {
            if (!it.isNullOrEmpty()) {
                val modulesArray = JsonArray()
                it.forEach {
                    modulesArray.add(it)
                }
                params?.add(Util.d(""), modulesArray)
            }
        }
        roleId?.let { params?.addProperty(Util.d(""), it)}
        server?.let { params?.addProperty(Util.d(""), it)}
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // couponInfo is overwritten on every unpack with whatever JsonUtil returns for the
        // results.
        couponInfo = JsonUtil.fromJson(results, GamePayCouponInfo::class.java)
    }
}

/*
 * Sends an optional square id and turns the returned JSON array into a list of CCLivingAnchor.
 * packParams fills the request before it is sent, and unpackResults fills anchorList once the
 * response arrives.
 */
package com.netease.gl.servicecc.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicecc.entity.CCLivingAnchor
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class CCFollowingLivingAnchorsProto(
        private val squareId: String?
) : GLActProto() {
    /**
     * Stays null until unpackResults runs, and stays null after it if JsonUtil returns null for
     * the array.
     */
    var anchorList: List<CCLivingAnchor>? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        squareId?.let { params?.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(results: JsonArray?,) {
        super.unpackResults(results)
        anchorList = JsonUtil.fromJson(results, LIST_TYPE_TOKEN)
    }

    companion object {
        /**
         * Kept in the companion so every response reuses one List<CCLivingAnchor> token instead of
         * building a new one per call.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<CCLivingAnchor>> = object : TypeToken<List<CCLivingAnchor>>() {}
    }
}

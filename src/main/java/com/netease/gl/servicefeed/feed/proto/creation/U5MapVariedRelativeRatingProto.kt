/*
 * Requests rating info for an object. packParams writes the object id, object type, external type
 * and external list into the request, each under a key from Util.d, and unpackResults reads the
 * response array into ratingInfoList.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapVariedRelativeRatingProto(
    val objectId: String?,
    val objectType: String?,
    val externalType: String = Util.d(""),
    val externalList: List<String?>?,
) : GLApiProto() {

    companion object {
        const val EXTRA_TYPE_COMMON_COMMENT = "COMMON_COMMENT"
    }

    /**
     * Null until unpackResults runs, and also left null when JsonUtil.fromJson returns null,
     * because of the safe call before toList.
     */
    var ratingInfoList: List<CreationRatingInfo>? = null
    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""),objectId)
        params?.addProperty(Util.d(""),objectType)
        params?.addProperty(Util.d(""),externalType)
        val externalListArray = JsonArray()
        // Null entries are dropped, so ["a", null] sends a one-element array. A null externalList
        // still sends an empty array, so the key is always present.
        externalList?.forEach {
            if (it!=null) {
                externalListArray.add(it)
            }
        }
        params?.add(Util.d(""),externalListArray)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        ratingInfoList = JsonUtil.fromJson<List<CreationRatingInfo>>(
            results,
            CreationRatingInfo.listTypeToken
        )?.toList()
    }
}

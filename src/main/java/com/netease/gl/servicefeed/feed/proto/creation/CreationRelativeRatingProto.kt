/*
 * Fetches rating info for an object relative to a list of external ids and parses the JSON array
 * reply into CreationRatingInfo items. packParams always sends the object id, the object type, the
 * external type and an id array. ratingInfoList is replaced by the parsed list, or by null when
 * parsing yields nothing.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class CreationRelativeRatingProto(
    val objectId: String?,
    val objectType: String?,
    val externalType: String,
    val externalList: List<String>?
) :
    GLApiProto() {

    var ratingInfoList: List<CreationRatingInfo>? = null

    companion object {
        const val EXTRA_TYPE_COMMON_COMMENT = "COMMON_COMMENT"
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), objectId)
        params?.addProperty(Util.d(""), objectType)
        params?.addProperty(Util.d(""), externalType)
        // The array is built even when externalList is null, so in that case the key is still
        // sent, holding an empty array.
        val externalSearchArray = JsonArray()
        externalList?.let { list ->
            list.forEach { id ->
                id?.let {
                    externalSearchArray.add(id)
                }
            }

        }
        params?.add(Util.d(""), externalSearchArray)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // No try/catch is used here, so a parse exception propagates to whoever calls
        // unpackResults.
        ratingInfoList =
            JsonUtil.fromJson(results, CreationRatingInfo.listTypeToken)?.toList()
    }
}

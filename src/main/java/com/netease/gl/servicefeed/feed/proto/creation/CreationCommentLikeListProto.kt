/*
 * Fetches likes for several objects of one type. packParams sends the ids as a JSON array together
 * with the type. unpackResults converts the response array into a read-only likeList of
 * UniversalLike.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * des所有点赞列表
 */
class CreationCommentLikeListProto (
    val objectIds: List<String>?,
    val objectType : String?
): GLApiProto() {

    /**
     * Null until a response that contains the result key is parsed.
     */
    var likeList: List<UniversalLike>? = null

    override fun api(): String {return Util.d("")}

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        // The array is added even when objectIds is null, so the request then carries an empty
        // array.
        val jsonArray = JsonArray()
        objectIds?.forEach { id->id?.let { jsonArray.add(it) } }
        params?.add(Util.d(""), jsonArray)
        params?.addProperty(Util.d(""), objectType)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val resultKey = Util.d("")
        try {
            if(results!=null && results.has(resultKey)){
                likeList = JsonUtil.fromJson<MutableList<UniversalLike>>(results.getAsJsonArray(resultKey), UniversalLike.LIST_TYPE_TOKEN)?.toList()
            }
        }catch (e : Exception){
            e.printStackTrace()
        }

    }
}

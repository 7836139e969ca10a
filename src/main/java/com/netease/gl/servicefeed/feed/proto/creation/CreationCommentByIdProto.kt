/*
 * Requests creation comments for a list of ids. packParams adds the ids as a JSON array, along
 * with any optional install flags that were set. unpackResults then parses the response with the
 * inherited parseStreamData into commentStream.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicefeed.feed.model.creation.CommentStreamData
import com.netease.xcrash.Util

/**
 * des创作评论详情 -- 根据ID列表
 */
class CreationCommentByIdProto (
    private val commentIds: List<String>?,
    private val needInstallLikes: Boolean? = null,
    private val needInstallRating: Boolean? = null,
    private val needInstallGameFriends: Boolean? = null
): CreationCommentAbsProto() {

    /**
     * Stays null until unpackResults gets a non-null result that parses; a parse failure keeps the
     * earlier value.
     */
    var commentStream: CommentStreamData? = null

    override fun api(): String{
        return Util.d("")}

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null or empty id list adds no array key at all.
        if(!commentIds.isNullOrEmpty()) {
            val jsonArray = JsonArray()
            for (i in commentIds){
                i?.let { jsonArray.add(it) }
            }
            params?.add(Util.d(""), jsonArray)
        }
        // Each flag is sent only when non-null, so a null flag is left out of the request
        // entirely.
        needInstallLikes?.let { params?.addProperty(Util.d(""), it) }
        needInstallRating?.let { params?.addProperty(Util.d(""), it) }
        needInstallGameFriends?.let { params?.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            if(results != null){
                commentStream = parseStreamData(results, null)
            }
        }catch (e:Throwable){
            Log.e(CreationCommentByIdProto::class.simpleName, Util.d(""), e)
        }
    }
}

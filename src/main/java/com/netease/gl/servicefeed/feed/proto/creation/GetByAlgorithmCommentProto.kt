/*
 * Builds a paged comment request for one parent and turns the reply into a comment stream.
 * packParams adds paging, size, parent and the friends flag to the base parameters, and
 * unpackResults later fills commentStream, which callers read only after the response has been
 * handled.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.netease.gl.servicefeed.feed.model.creation.CommentStreamData
import com.netease.xcrash.Util

/**
 * 获取算法评论
 */
class GetByAlgorithmCommentProto(
    val page: Long?,
    val size: Int?,
    val parent: String?,
    private val needInstallGameFriends: Boolean = true,
) : CreationCommentAbsProto() {

    var commentStream: CommentStreamData? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A page of -1 or 0 leaves the key out (page = 5 is sent, page = 0 is not); a null page
        // also passes this check and is still added.
        if (page == null || (page != -1L && page != 0L)) {
            params?.addProperty(Util.d(""), page)
        }
        params?.addProperty(Util.d(""), size)
        params?.addProperty(Util.d(""), parent)
        params?.addProperty(Util.d(""), needInstallGameFriends)

    }

    override fun unpackResults(results: JsonObject?) {
        // With no results, or if parsing throws below, commentStream keeps its earlier value,
        // which is null on a fresh instance.
        if (null == results) return
        try {
            commentStream = parseStreamData(results, Util.d(""))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}

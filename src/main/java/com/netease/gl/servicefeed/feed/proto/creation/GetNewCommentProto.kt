/*
 * Builds a paged request for the latest comments under a parent, with flags for likes, ratings,
 * silent comments and game friends, a sort direction and an optional label filter. unpackResults
 * splits the reply into two streams, the normal comments and the silent comments, each read from
 * its own sub-object.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.netease.gl.servicefeed.feed.model.creation.CommentStreamData
import com.netease.xcrash.Util

//获取最新评论
class GetNewCommentProto(
    val pageBound: Long?,
    val count: Int?,
    val parent: String?,
    val needInstallLikes: Boolean = true,
    val needInstallRating: Boolean = true,
    val needSilentComment: Boolean = true,
    val needInstallGameFriends: Boolean = true,
    val sortDirection: String = Util.d(""),
    val labelName: String? = null,
    val labelType: String? = null
) : CreationCommentAbsProto() {

    var commentStream: CommentStreamData? = null
    var silentCommentStream: CommentStreamData? = null
    override fun api(): String = Util.d("")
    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Paging works as elsewhere: -1 and 0 drop the key, while any other value, null included,
        // is sent.
        if (pageBound == null || (pageBound != -1L && pageBound != 0L)) {
            params?.addProperty(Util.d(""), pageBound)
        }
        params?.addProperty(Util.d(""), count)
        params?.addProperty(Util.d(""), parent)
        params?.addProperty(Util.d(""), needInstallLikes)
        params?.addProperty(Util.d(""), needInstallRating)
        params?.addProperty(Util.d(""), needSilentComment)
        params?.addProperty(Util.d(""), needInstallGameFriends)
        params?.addProperty(Util.d(""), sortDirection)
        // The label pair is sent only when labelName is set; labelType then goes along even if it
        // is null.
        if (labelName != null) {
            params?.addProperty(Util.d(""), labelName)
            params?.addProperty(Util.d(""), labelType)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        // Both keys are resolved before the null check, so they exist even when the method returns
        // early.
        val silentCommentJsonKey = Util.d("")
        val commentJsonKey = Util.d("")
        if (null == results) return
        try {
            // A missing key leaves that stream unchanged, so a reply with only comments keeps
            // silentCommentStream at its earlier value.
            if (results.has(commentJsonKey)) {
                val dataJson = results.getAsJsonObject(commentJsonKey)
                commentStream = parseStreamData(dataJson)
            }
            if (results.has(silentCommentJsonKey)) {
                val dataJson = results.getAsJsonObject(silentCommentJsonKey)
                silentCommentStream = parseStreamData(dataJson)
            }
        } catch (e: Exception) {
            // One try covers both parses: if the comment stream throws, the silent stream is never
            // parsed.
            e.printStackTrace()
        }

    }

}

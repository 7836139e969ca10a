/*
 * Requests details for a batch of comments by ID and turns the reply into one CommentStreamData.
 * packParams writes the ID list and the optional flags, unpackResults parses the reply through the
 * inherited parseStreamData, and getCommentStream returns the result, which stays null until a
 * reply has been parsed.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicefeed.feed.model.creation.CommentStreamData

class CommentBatchDetailProto(
    private val commentIds: List<String>?,
    private val needInstallLikes: Boolean? = null,
    private val needInstallRating: Boolean? = null,
    private val needInstallGameFriends: Boolean? = null,
) : CreationCommentAbsProto() {
    private var commentStream: CommentStreamData? = null

    override fun api() = "/game-creation/common/comment/batch/detail"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            // A null or empty ID list adds no cidList key at all, not an empty array.
            commentIds?.takeIf { it.isNotEmpty() }?.also { list ->
                JsonArray().apply {
                    list.forEach {
                        if (it != null) {
                            add(it)
                        }
                    }
                }.also {
                    add("cidList", it)
                }
            }
            // Each flag is written only when it was given, so a null argument leaves its key out
            // of the request.
            needInstallLikes?.also { addProperty("needInstallLikes", it) }
            needInstallRating?.also { addProperty("needInstallRating", it) }
            needInstallGameFriends?.also { addProperty("needInstallGameFriends", it) }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        if (results == null) return
        try {
            // A parse failure is logged and leaves commentStream as it was.
            commentStream = parseStreamData(results, null)
        } catch (e: Throwable) {
            Log.e(
                CommentBatchDetailProto::class.simpleName,
                "unpackResults: ", e
            )
        }
    }

    fun getCommentStream(): CommentStreamData? = commentStream
}

/*
 * Requests a page of comments under a parent and reads back comments, users and a next-page bound.
 * packParams sends count and parent on every call. The page is sent only when it is neither the
 * default -1 nor 0, so both of those leave the field out. unpackResults fills nothing unless its
 * guard key is present.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

class CreationLikeDescCommentListProto(
    val page: Long = -1,
    val count: Int?,
    val parent: String?,
    val supportedSources: List<String>?
) :
    CreationCommentAbsProto() {
    var commentInfos: List<Comment>? = null
    var userInfoList: List<UserInfo>? = null
    var nextPageBound: Long? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), count)
        // For example, page 0 or -1 sends no page field, while page 25 sends 25.
        if (page != -1L && page != 0L) {
            params?.addProperty(Util.d(""), page)
        }
        params?.addProperty(Util.d(""), parent)
    }

    override fun unpackResults(results: JsonObject?) {
        results?.run {
            try {
                if (!has(Util.d(""))) {
                    return
                }
                commentInfos = parseCommentInfos(this)
                userInfoList = parseUserInfo(this)
                if (has(Util.d(""))) {
                    // asLong throws on a non-numeric value, and the catch below only prints it, so
                    // comments and users are already set when that happens.
                    nextPageBound = get(Util.d("")).asLong
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/*
 * Fetches the comment list for one object, identified by objectType and objectId with an optional
 * sortType, and collects the parsed comments and their users' info.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import android.text.TextUtils
import android.util.Log
import com.google.gson.JsonObject
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto

class CreationCommentListProto(
    private val objectType: String,
    private val objectId: String,
    private val sortType: String?
) : CreationCommentAbsProto() {

    private var commentList: ArrayList<Comment> = ArrayList()
    private var userInfoList: ArrayList<UserInfoPojoProto> = ArrayList()

    override fun api() = "/game-creation/common/comment/silence"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("objectId", objectId)
        params?.addProperty("objectType", objectType)
        // sortType is sent only when it is non-null and non-empty.
        if (!TextUtils.isEmpty(sortType)) params?.addProperty("sortType", sortType)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            // Results are appended, not replaced, so parsing a second reply adds to the first. If
            // parseComments throws, neither list changes; if parseUserInfos throws, the comments
            // stay and the users are missing.
            commentList.addAll(parseComments(results))
            userInfoList.addAll(parseUserInfos(results))
        } catch (e: Throwable) {
            Log.e(
                CreationCommentListProto::class.simpleName,
                "unpackResults: ", e
            )
        }
    }

    fun getCommentList(): ArrayList<Comment> = commentList
    fun getUserInfoList(): ArrayList<UserInfoPojoProto> = userInfoList
}

/*
 * Requests the comments on one object, with an optional sort, and collects the parsed comments and
 * user records into two lists using parsing helpers inherited from CreationCommentAbsProto.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import android.util.Log
import com.google.gson.JsonObject
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

class GetSilenceCommentProto constructor(
    private val objectType: String?,
    private val objectId: String?,
    private val sortType: String?
) : CreationCommentAbsProto() {

    /**
     * Results are appended rather than replaced, so reusing one instance for several responses
     * accumulates entries.
     */
    var commentList: ArrayList<Comment> = ArrayList()
        set(commentList) {
            field = commentList
        }

    var userInfoList: ArrayList<UserInfo> = ArrayList()
        set(userInfoList) {
            field = userInfoList
        }

    override fun api(): String {
        return Util.d("")
    }

    public override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), objectId)
        params?.addProperty(Util.d(""), objectType)
        // The sort type is omitted when null or empty, unlike objectId and objectType, which are
        // passed on even when null.
        if (!sortType.isNullOrEmpty()) {
            params?.addProperty(Util.d(""), sortType)
        }
    }

    public override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            // If parsing the comments throws, the user list is never filled; any throwable is
            // logged and swallowed, so the lists may be left partly filled.
            commentList.addAll(parseCommentInfos(results))
            userInfoList.addAll(parseUserInfo(results))
        } catch (e: Throwable) {
            Log.e(GetSilenceCommentProto::class.simpleName, Util.d(""), e)
        }
    }
}

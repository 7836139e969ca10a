/*
 * Asks for comments by their ids. packParams sends the non-null ids as one array, and
 * unpackResults fills commentList and userInfoList through the parsers of CreationCommentAbsProto.
 * Any error while parsing is logged and not rethrown.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import android.util.Log

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

class U5MapGetCommentByIdProto(private val commentIds: List<String?>?) : CreationCommentAbsProto() {

    /**
     * unpackResults appends to this list and never clears it, so a second unpack adds to what is
     * already here.
     */
    var commentList: ArrayList<Comment> = arrayListOf()

    var userInfoList: ArrayList<UserInfo> = arrayListOf()

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        // With a null or empty id list, no array key is added at all. Null entries are skipped, so
        // ["a", null, "b"] goes out as ["a","b"].
        if (!commentIds.isNullOrEmpty()) {
            val commentIdList = JsonArray()
            commentIds.forEach {
                if (it != null) {
                    commentIdList.add(it)
                }
            }
            json?.add(Util.d(""), commentIdList)
        }
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        // Comments are parsed before users. If parseUserInfo throws, commentList keeps its new
        // entries while userInfoList stays as it was.
        try {
            commentList.addAll(parseCommentInfos(json))
            userInfoList.addAll(parseUserInfo(json))
        } catch (t: Throwable) {
            Log.e(U5MapGetCommentByIdProto::class.simpleName, Util.d(""), t)
        }
    }
}

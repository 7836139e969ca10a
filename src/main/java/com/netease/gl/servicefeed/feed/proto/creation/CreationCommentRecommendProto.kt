/*
 * Builds a request for recommended comments on one object and reads the reply into comment, user
 * and hot comment id lists. packParams adds the object id, the object type and a true flag after
 * the base parameters. unpackResults returns early when its guard key is absent, which leaves all
 * three lists null. Any exception thrown while parsing is printed rather than thrown.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

class CreationCommentRecommendProto(val objectId: String?, val objectType: String?): CreationCommentAbsProto() {
    var commentInfos: List<Comment>? = null
    var userInfoList: List<UserInfo>? = null
    var hotCommentIdList: List<String>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), objectId)
        params?.addProperty(Util.d(""), objectType)
        params?.addProperty(Util.d(""), true)
    }

    override fun unpackResults(results: JsonObject?) {
        results?.run {
            try {
                // Without the guard key nothing is parsed, so a reply lacking it cannot overwrite
                // earlier values.
                if (!has(Util.d(""))) {
                    return
                }
                commentInfos = parseCommentInfos(this)
                userInfoList = parseUserInfo(this)
                // The hot id list is set only when its own key exists; otherwise it stays null
                // while comments and users are still filled.
                if (has(Util.d(""))) {
                    hotCommentIdList = JsonUtil.fromJson(
                        getAsJsonArray(Util.d("")),
                        object : TypeToken<List<String>>() {}
                    )?.toList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

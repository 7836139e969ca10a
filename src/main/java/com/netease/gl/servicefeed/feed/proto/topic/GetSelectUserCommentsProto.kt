/*
 * Builds a request for the comments on one feed that come from a chosen set of users. It reuses
 * CommentStreamProto, passing it 1 and Integer.MAX_VALUE; packParams then adds the feed, the
 * optional square and the user list.
 */
package com.netease.gl.servicefeed.feed.proto.topic

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.proto.CommentStreamProto
import com.netease.xcrash.Util.d

class GetSelectUserCommentsProto(
    feedId: String,
    private val squareId: String,
    private val uidList: List<String>
) : CommentStreamProto(1, Integer.MAX_VALUE, "", feedId) {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun api(): String {
        return d("")
    }

    override fun packParams(params: JsonObject) {
        // A Robust redirect that reports this call as supported takes over, so none of the
        // parameters below are added.
        if (PatchProxy.proxy(arrayOf(params),this,changeQuickRedirect, false,106092, arrayOf(JsonObject::class.java),Void.TYPE).isSupported){
            return
        }
        params.addProperty(d(""), feedId)
        if (!TextUtils.isEmpty(squareId)) {
            params.addProperty(d(""), squareId)
        }
        // Empty entries are dropped, so ["a", "", "b"] is sent as ["a", "b"]; an all-empty list
        // still sends an empty array.
        if (uidList.isNullOrEmpty().not()) {
            val jsonArray = JsonArray()
            uidList.forEach {
                if (!TextUtils.isEmpty(it)) {
                    jsonArray.add(it)
                }
            }
            params.add(d(""), jsonArray)
        }
    }

    override fun getCommentId(): String {
        return ""
    }
}

/*
 * Submits a Comment and writes the server's values back into that same Comment. packParams passes
 * the request fields to comment.pack. unpackResults copies each response key that is present onto
 * the comment, then keeps the raw response in results.
 */
package com.netease.gl.servicefeed.feed.proto.post

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class PostObjectCommentProto(val comment: Comment) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set only at the end of unpackResults, so it stays null if the patch path runs or if a field
     * read throws before that point.
     */
    var results: JsonObject? = null
        private set

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 106019, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        comment.pack(params)
    }

    override fun unpackResults(results: JsonObject) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 106020, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        // Each key is checked with has before it is read, so an absent field leaves the comment's
        // existing value untouched.
        var key = Util.d("")
        if (results.has(key)) {
            comment.id = results[key].asString
        }
        key = Util.d("")
        if (results.has(key)) {
            comment.objectId = results[key].asString
        }
        key = Util.d("")
        if (results.has(key)) {
            comment.objectType = results[key].asString
        }
        key = Util.d("")
        if (results.has(key)) {
            comment.createTime = results[key].asLong
        }
        key = Util.d("")
        if (results.has(key)) {
            val jsonObject = results[key]
            // appRole is stored as a serialized JSON string, not as an object.
            comment.appRole = JsonUtil.toJsonString(jsonObject)
        }
        this.results = results
    }
}

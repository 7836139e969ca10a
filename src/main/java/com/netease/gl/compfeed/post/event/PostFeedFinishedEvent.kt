/*
 * Turns the result of posting a feed into a JSON string. The outer object holds the inner result's
 * code and message and, when a feed entity is present, a nested object with its creation time, id,
 * type, uid, content and trace id. draftEntity and needCheck are carried but not read here.
 */
package com.netease.gl.compfeed.post.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import org.json.JSONObject

class PostFeedFinishedEvent(val feedEntityGLResult: GLResult<FeedEntity>?, val draftEntity: FeedDraftEntity?, val needCheck: Boolean = false) {

    fun toWebResultSting(): String {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, PostFeedFinishedEvent.changeQuickRedirect, false, 65731, arrayOfNulls<Class<*>>(0), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        } else {
            // A null GLResult or a null inner result returns an empty string rather than JSON, so
            // no code reaches the caller.
            val result = feedEntityGLResult ?: return ""
            val feedResult = result.result ?: return ""
            val json = JSONObject()
            json.put(Util.d(""), feedResult.code)
            json.put(Util.d(""), feedResult.message)
            // With no feed entity the output stops at code and message, e.g. a result with a code
            // and message but null specific gives a two-field object.
            val specific = result.specific ?: return json.toString()
            val data = JSONObject()
            data.put(Util.d(""), specific.createTime)
            data.put(Util.d(""), specific.id)
            data.put(Util.d(""), specific.type)
            data.put(Util.d(""), specific.uid)
            data.put(Util.d(""), specific.content)
            data.put(Util.d(""), specific.traceId)
            // The entity fields go in their own nested object, separate from the top-level code
            // and message.
            json.put(Util.d(""), data)
            return json.toString()
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

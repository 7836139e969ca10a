/*
 * Builds a paged request for MyCommentEntity records. packParams always sends count and adds
 * minTime and maxTime only when they are given. unpackResults parses one array from the response
 * into a private list, and commentList exposes that list.
 */
package com.netease.gl.servicefeed.feed.proto.post

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.MyCommentEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetMyCommentListProto @JvmOverloads constructor(
    private val minTime: Long? = null,
    private val maxTime: Long? = null,
    private val count: Int = 20
) : GLApiProto() {

    private var innerCommentList: List<MyCommentEntity>? = null

    val commentList: List<MyCommentEntity>
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 106008, arrayOf(), List::class.java)
            return if (result.isSupported) {
                result.result as List<MyCommentEntity>
            } else {
                // Returns an empty list before any response arrives or when the response was null,
                // so callers need no null check.
                innerCommentList ?: emptyList()
            }
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 106009, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        params.run {
            addProperty(Util.d(""), count)
            minTime?.let {
                addProperty(Util.d(""), it)
            }
            maxTime?.let {
                addProperty(Util.d(""), it)
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 106010, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        results?.run {
            // The parsed array replaces any list kept from an earlier response.
            innerCommentList = JsonUtil.fromJson<MutableList<MyCommentEntity>>(getAsJsonArray(Util.d("")), MyCommentEntity.LIST_TYPE_TOKEN.type)
        }
    }
}

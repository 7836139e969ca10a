/*
 * Requests a page of the user's comments between miniTime and maxTime, with count defaulting to
 * 20. unpackResults parses the whole response into a UserCommentResult, and the userCommentList
 * getter reads the list from that result. So the list is null until a response has been unpacked,
 * and an empty list once parsing has run but found no list.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.UserCommentItem
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

internal class UserCommentListProto constructor(
        private val maxTime: Long,
        private val miniTime: Long,
        private val count: Int = 20
) : GLApiProto() {

    /**
     * This is written only by unpackResults, and each response replaces the one before.
     */
    private var userCommentResult: UserCommentResult? = null
    val userCommentList: List<UserCommentItem>?
        get() {
            // The hot-patch hook declares MutableList as its return class, and its result is cast
            // back to a nullable List.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105470, arrayOfNulls<Class<*>>(0), MutableList::class.java)
            if (result.isSupported) {
                return result.result as List<UserCommentItem>?
            } else {

                var commentList: List<UserCommentItem>? = null
                // This is null before any unpack, or when parsing gave back null.
                if (userCommentResult == null) {
                    return null
                } else if (userCommentResult != null) {
                    val proto = userCommentResult
                    commentList = proto!!.userCommentDtoList
                }

                // Gson can leave userCommentDtoList null despite its non-null Kotlin type, so the
                // elvis turns that case into an empty list.
                return commentList ?: emptyList()
            }
        }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 105468, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }

        super.packParams(params)
        // count, maxTime and miniTime are always sent, with no check on their values or their
        // order.
        params?.addProperty(Util.d(""), count)
        params?.addProperty(Util.d(""), maxTime)
        params?.addProperty(Util.d(""), miniTime)
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 105469, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }

        super.unpackResults(results)
        // The whole response object is parsed, so the list has to sit at the top level of the
        // results.
        userCommentResult = JsonUtil.fromJson<UserCommentResult>(results, UserCommentResult::class.java)
    }

    companion object {
        // Robust hot-patch hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Acts as a ListUtils.Queryable predicate that reports whether a sub-comment's comment id is
 * already in a shared id set. This is the same kind of set that DistinctCommentCallback fills.
 */
package com.netease.gl.compfeed.creation.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo

internal class DistinctCommentQueryable constructor(private val commentIdSet: MutableSet<String>) :
    ListUtils.Queryable<CreationSubCommentInfo> {
    override fun hit(info: CreationSubCommentInfo): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(info), this, changeQuickRedirect, false, 27953, arrayOf<Class<*>>(CreationSubCommentInfo::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A missing comment, a null id or an empty id answers false without looking at the set.
        if (info.comment?.id.isNullOrEmpty()) {
            return false
        }
        // Membership is exact string equality. For example, an item with id "42" matches only if
        // "42" was added earlier.
        return commentIdSet.contains(info.comment?.id)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

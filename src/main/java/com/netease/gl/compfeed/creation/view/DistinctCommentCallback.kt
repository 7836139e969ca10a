/*
 * Acts as a ListUtils.Callback that records the comment id of each sub-comment passed to hit into
 * a caller-owned mutable set. The set is held by reference, so the caller sees every id added.
 */
package com.netease.gl.compfeed.creation.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo

internal class DistinctCommentCallback constructor(private val commentIdSet: MutableSet<String>) :
    ListUtils.Callback<CreationSubCommentInfo> {
    override fun hit(info: CreationSubCommentInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(info), this, changeQuickRedirect, false, 27951, arrayOf<Class<*>>(CreationSubCommentInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        val comment = info.comment
        // A null comment adds nothing. A duplicate id leaves the set unchanged, so each id is
        // stored once no matter how often it is seen.
        if (comment != null) {
            val set: MutableSet<String> = commentIdSet
            val id: String = comment.id
            set.add(id)
        }
        return
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * A stateless ListUtils.Queryable singleton that matches the load-more placeholder entries in a
 * sub-comment list, meaning instances of CreationSubCommentMoreInfo.
 */
package com.netease.gl.compfeed.creation.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo

internal object RemoveLoadMoreQueryable : ListUtils.Queryable<CreationSubCommentInfo> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun hit(info: CreationSubCommentInfo): Boolean {
        // A Robust patch can replace the answer, and its boxed Boolean is returned as is.
        val result = PatchProxy.proxy(arrayOf<Any>(info), this, changeQuickRedirect, false, 27957, arrayOf<Class<*>>(CreationSubCommentInfo::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Matches by runtime type alone, so subclasses match too and no field of the entry is
        // checked.
        return info is CreationSubCommentMoreInfo
    }
}

/*
 * Orders ScoreCommentDisplayWrapper items by their comment's createTime, newest first, unless the
 * patch proxy supplies the result. An item whose comment or createTime is null counts as 0, so it
 * sorts after every item with a positive time.
 */
package com.netease.gl.compfeed.creation.catalog.trending.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import kotlin.comparisons.compareValues
import java.util.Comparator

class CreateTimeDescendingComparator<T : Any?> : Comparator<T> {
    public override fun compare(o1: T, o2: T): Int {
        // Robust hotfix hook
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, changeQuickRedirect, false, 26520, arrayOf<Class<*>>(Any::class.java, Any::class.java), Int::class.javaPrimitiveType)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // The arguments are swapped to reverse the natural order. With createTime 200 for o1 and
        // 100 for o2, compareValues(100, 200) is negative, so o1 sorts first. An argument that is
        // not a wrapper throws ClassCastException.
        return compareValues((o2 as ScoreCommentDisplayWrapper).comment?.createTime ?: 0L, (o1 as ScoreCommentDisplayWrapper).comment?.createTime ?: 0L)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

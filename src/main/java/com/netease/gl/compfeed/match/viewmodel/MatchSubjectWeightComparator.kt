/*
 * Orders AppConfigEntity items by weight, heaviest first, for use with any Comparator-based sort.
 */
package com.netease.gl.compfeed.match.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceconfig.config.AppConfigEntity
import java.util.Comparator

/**
 * Orders app config entries by descending weight.
 */
class MatchSubjectWeightComparator<T> : Comparator<T> {
    override fun compare(first: T?, second: T?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(first, second), this, changeQuickRedirect, false, 65625,
                arrayOf<Class<*>>(Any::class.java, Any::class.java), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        // The arguments are swapped to get descending order: with first weighing 5 and second
        // weighing 2, this is compareValues(2, 5), which is negative, so first sorts ahead. A null
        // argument, or one that is not an AppConfigEntity, makes the cast throw.
        return compareValues((second as AppConfigEntity).weight, (first as AppConfigEntity).weight)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

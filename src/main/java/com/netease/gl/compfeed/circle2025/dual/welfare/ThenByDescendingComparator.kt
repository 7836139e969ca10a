/*
 * Chains a primary comparator with a tie-break from DualColumnWelfareLogic.weight. A supported
 * PatchProxy result replaces both steps at once.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData

/**
 * Applies the given comparator, then orders ties by weight, highest first.
 */
class ThenByDescendingComparator<T>(private val comparator: Comparator<T>,
                                    private val logic: DualColumnWelfareLogic): Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val patch = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, changeQuickRedirect, false, 22413, arrayOf<Class<*>>(Any::class.java, Any::class.java), Int::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Int
        } else {
            // The primary comparator decides every pair it does not call equal. The weight is
            // consulted only on a 0 result.
            val result = comparator.compare(o1, o2)
            return if (result == 0){
                // o2's weight is passed first to make the order descending. For example, weights 5
                // for o1 and 2 for o2 give a negative result, so o1 sorts first. Only tied
                // elements are cast to AppConfigWrapData.
                compareValues(logic.weight(o2 as AppConfigWrapData), logic.weight(o1 as AppConfigWrapData))
            } else {
                result
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

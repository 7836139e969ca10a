/*
 * Orders config entries by weight from highest to lowest, so it can be passed to a sort to put the
 * heaviest entries first.
 */
package com.netease.gl.compfeed.circle2025.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceconfig.config.AppConfigEntity

internal class WeightDescendingComparator : Comparator<AppConfigEntity> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun compare(o1: AppConfigEntity, o2: AppConfigEntity): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                o1,
                o2
            ), this, changeQuickRedirect, false, 23374,
            arrayOf<Class<*>>(Any::class.java, Any::class.java), Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // The arguments are swapped to reverse the natural order. For example, weights 5 and 2
        // give compareValues(2, 5) < 0, so the entry with 5 sorts first.
        return compareValues(o2.weight, o1.weight)
    }
}

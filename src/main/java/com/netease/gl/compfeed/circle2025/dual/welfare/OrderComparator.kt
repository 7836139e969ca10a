/*
 * Compares items by the order field of ModulePrizeData, smallest first. PatchProxy can supply the
 * comparison result instead.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceact.model.ModulePrizeData

/**
 * order asc
 */
class OrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val patch = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, changeQuickRedirect, false, 22418, arrayOf<Class<*>>(Any::class.java, Any::class.java), Int::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Int
        } else {
            // T is generic only in name: any element that is not a ModulePrizeData throws
            // ClassCastException during the sort.
            val t1 = o1 as ModulePrizeData
            val t2 = o2 as ModulePrizeData
            // For example, orders 3 and 1 give a positive result, so the item with order 1 sorts
            // first.
            return compareValues(t1.order, t2.order)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

/*
 * Orders bound accounts by clientOrder, highest first, with null entries placed after non-null
 * ones; a Robust patch may replace the comparison.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.mkey.core.BoundUrsInfo

internal class SortUrsListComparator : Comparator<BoundUrsInfo> {
    override fun compare(o1: BoundUrsInfo?, o2: BoundUrsInfo?): Int {
        val result = PatchProxy.proxy(arrayOf(o1, o2), this, changeQuickRedirect, false, 119266, arrayOf(Any::class.java, Any::class.java), Int::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Int else compareByOrder(o1, o2)
    }

    // Higher clientOrder sorts first
    private fun compareByOrder(o1: BoundUrsInfo?, o2: BoundUrsInfo?): Int {
        // If o2 is null, the result is -1 even when o1 is also null, so two nulls never compare
        // equal.
        return if (o2 == null) {
            -1
        } else if (o1 == null) {
            1
        } else {
            // Example: o1.clientOrder 3 and o2.clientOrder 5 give 2, which is positive, so o2 is
            // placed before o1.
            o2.clientOrder - o1.clientOrder
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

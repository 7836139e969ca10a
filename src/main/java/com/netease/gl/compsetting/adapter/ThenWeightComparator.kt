/*
 * Wraps a primary comparator and uses PersonalContentTag weight to break its ties, with a higher
 * weight sorting first.
 */
package com.netease.gl.compsetting.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceuser.bean.PersonalContentTag

class ThenWeightComparator<T>(private val primary: Comparator<T>) : Comparator<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun compare(o1: T, o2: T): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, changeQuickRedirect, false, 70799, arrayOf(Any::class.java, Any::class.java), Integer.TYPE)
        return if (result.isSupported) {
            result.result as Int
        } else {
            // The PersonalContentTag casts run only on a tie, so a primary order that never ties
            // works with any type. On a tie, o2 and o1 are swapped to reverse the order: with
            // weights 3 and 5 as o1 and o2, compareValues(5, 3) is positive, so the weight-5 item
            // sorts first.
            val res = primary.compare(o1, o2)
            // Ties fall back to weight, highest first
            if (res != 0) res
            else compareValues((o2 as PersonalContentTag).weight, (o1 as PersonalContentTag).weight)
        }
    }
}

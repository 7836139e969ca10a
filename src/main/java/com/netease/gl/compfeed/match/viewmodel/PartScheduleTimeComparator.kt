/*
 * Orders numeric millisecond timestamps by how far each lies from the current time, past or future
 * alike. Each argument is cast to Number and widened to Long before comparing.
 */
package com.netease.gl.compfeed.match.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.mkey.util.Utils
import java.util.Comparator

/**
 * Orders timestamps by their distance from the current time, nearest first.
 */
class PartScheduleTimeComparator<T> : Comparator<T> {
    override fun compare(first: T?, second: T?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(first, second), this, changeQuickRedirect, false, 65626,
                arrayOf<Class<*>>(Any::class.java, Any::class.java), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        // Example: with the clock at 1000, first = 900 and second = 1200 compare Utils.abs(100)
        // against Utils.abs(-200). Any argument that is not a Number makes the cast throw.
        return compareValues(Utils.abs(System.currentTimeMillis() - (first as Number).toLong()), Utils.abs(System.currentTimeMillis() - (second as Number).toLong()))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

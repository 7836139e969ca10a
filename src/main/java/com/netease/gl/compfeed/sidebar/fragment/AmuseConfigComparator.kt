/*
 * Orders AmuseConfigInfo items by where their id appears in a given id list, and places ids that
 * are not in the list after all listed ones.
 */
package com.netease.gl.compfeed.sidebar.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicefeed.feed.bean.square.AmuseConfigInfo

internal class AmuseConfigComparator<T>(private val list: List<String>) : Comparator<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun compare(o1: T, o2: T): Int {
        var patchParams: Array<Any?> = arrayOf(o1, o2)
        var patchProxyResult: PatchProxyResult = PatchProxy.proxy(patchParams, this, changeQuickRedirect, false, 58573, arrayOf<Class<*>>(Object::class.java, Object::class.java), Integer.TYPE)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // A missing id maps to Int.MAX_VALUE, so with list ["b","a"] the items a, b, c get 1, 0
        // and MAX and sort as b, a, c. A repeated id uses its first index, and T must be an
        // AmuseConfigInfo at runtime or the cast throws.
        val idx1 = (o1 as AmuseConfigInfo).let { list.indexOf(it.id).takeIf { it != -1 } ?: Int.MAX_VALUE }
        val idx2 = (o2 as AmuseConfigInfo).let { list.indexOf(it.id).takeIf { it != -1 } ?: Int.MAX_VALUE }
        return compareValues(idx1, idx2)
    }
}

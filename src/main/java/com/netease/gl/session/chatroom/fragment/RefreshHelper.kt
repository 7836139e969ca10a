/*
 * Specializes NotifyHelper for Int items, handing the period straight to it, and overrides process
 * to turn a list into an Int? result. process swaps a null list for an empty one and delegates to
 * processSource, whose unpatched body ignores the list and returns 0.
 */
package com.netease.gl.session.chatroom.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.util.NotifyHelper

class RefreshHelper(period: Long) : NotifyHelper<Int, Int?>(period) {

    fun processSource(source: List<Int>): Int? {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(source), this, changeQuickRedirect, false, 128377, arrayOf(List::class.java), Int::class.javaObjectType)
        if (patchRes.isSupported) {
            return patchRes.result as Int?
        }
        // Without a patch the list contents are not used; any input, empty or not, gives 0.
        return 0
    }

    override fun process(list: MutableList<Int>?): Int? {
        val patchRes = PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 128378, arrayOf(List::class.java), Any::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as Int?
        }
        // A null list becomes emptyList, so processSource always receives a non-null List.
        return processSource(list ?: emptyList())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

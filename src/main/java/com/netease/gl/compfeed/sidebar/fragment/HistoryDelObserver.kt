/*
 * Passes the ids of deleted history entries from a LiveData to the fragment adapter's
 * delHistoryList, reading fragment.listAdapter on each change. An empty list is forwarded as is.
 */
package com.netease.gl.compfeed.sidebar.fragment

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class HistoryDelObserver(private val fragment: GlDrawerFragment) : Observer<List<String>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(ids: List<String>) {
        if (!PatchProxy.proxy(arrayOf(ids), this, changeQuickRedirect, false, 58653, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE).isSupported) {
            fragment.listAdapter.delHistoryList(ids)
        }
    }
}

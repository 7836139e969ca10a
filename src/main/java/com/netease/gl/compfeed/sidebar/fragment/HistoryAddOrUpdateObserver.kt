/*
 * Forwards each added or updated history entry emitted by a LiveData to the fragment's adapter
 * through addOrUpdateHistory. fragment.listAdapter is read on each change rather than being kept.
 */
package com.netease.gl.compfeed.sidebar.fragment

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity

internal class HistoryAddOrUpdateObserver(private val fragment: GlDrawerFragment) : Observer<FeedHistoryEntity> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: FeedHistoryEntity) {
        if (!PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 58649, arrayOf<Class<*>>(FeedHistoryEntity::class.java), Void.TYPE).isSupported) {
            fragment.listAdapter.addOrUpdateHistory(it)
        }
    }
}

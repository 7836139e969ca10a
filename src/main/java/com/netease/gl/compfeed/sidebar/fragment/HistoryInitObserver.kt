/*
 * Loads the full history list into the fragment's adapter when the LiveData emits it, but only
 * while a user is logged in.
 */
package com.netease.gl.compfeed.sidebar.fragment

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity

internal class HistoryInitObserver(private val fragment: GlDrawerFragment) : Observer<List<FeedHistoryEntity>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(feedHistoryList: List<FeedHistoryEntity>) {
        if (!PatchProxy.proxy(arrayOf(feedHistoryList), this, changeQuickRedirect, false, 58657, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE).isSupported) {
            // When logged out, the emitted list is dropped and the adapter keeps whatever it
            // showed before.
            if (RepoHelper.isLogined()) {
                fragment.listAdapter.setHistoryList(feedHistoryList)
            }
        }
    }
}

/*
 * Deletes one feed from the sidebar history when its delete control is tapped. The entry is
 * removed through FeedHistoryManager, then the matching row is dropped from the adapter's list and
 * fav-id set, and notifyItemRemoved animates the removal.
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.os.SystemClock
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager
import com.netease.gl.compfeed.sidebar.helper.SidebarLogHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

internal class FeedHistoryDeleteClickListener constructor(private val vh: GlDrawerFragment.Adapter.FeedHistoryVH, private val data: FeedHistoryEntity, private val adapter: GlDrawerFragment.Adapter, private val fragment: GlDrawerFragment) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (!PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 58615, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            // Taps within 500 ms of the holder's last accepted tap are ignored. With lastClick at
            // 1000, a tap at 1400 gives 400 and is skipped, while a tap at 1600 passes.
            if (SystemClock.elapsedRealtime() - vh.lastClick > 500L) {
                FeedHistoryManager.instance.deleteHistory(listOf(data.feedId))

                val dataList = adapter.dataList
                val feedHistoryBean = data
                // The row is found by feedId rather than by the holder's position. If nothing
                // matches, only the stored entry is deleted.
                val dataIndex = dataList.indexOfFirst {
                    ((it.getData() as? FeedHistoryEntity)?.feedId) == feedHistoryBean.feedId
                }

                if (dataIndex >= 0) {
                    adapter.itemInFavIdSet.remove(data.feedId)
                    adapter.dataList.removeAt(dataIndex)
                    vh.adapter.notifyItemRemoved(dataIndex)
                }

                vh.lastClick = SystemClock.elapsedRealtime()
            }
            // This is logged on every tap, including taps skipped by the 500 ms check.
            SidebarLogHelper.clk_sidebar(fragment, Util.d(""))
        }
        ViewClickTracker.trackClick(v)
    }
}

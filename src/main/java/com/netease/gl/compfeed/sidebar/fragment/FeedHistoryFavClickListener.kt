/*
 * Toggles the favourite state of a history entry. It sends the opposite of data.isFav to the feed
 * repository and leaves the update of the entry and its icon to FeedHistoryFavConsumer, while
 * FeedHistoryFavErrorConsumer absorbs errors.
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.sidebar.helper.SidebarLogHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

internal class FeedHistoryFavClickListener constructor(private val vh: GlDrawerFragment.Adapter.FeedHistoryVH, private val data: FeedHistoryEntity, private val fragment: GlDrawerFragment, private val imageView: ImageView) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (!PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 58611, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            // This listener uses the same vh.lastClick as the delete listener, so a tap on either
            // within 500 ms of an accepted tap on the same holder is ignored.
            if (SystemClock.elapsedRealtime() - vh.lastClick > 500L) {
                // Only id and uid are copied into the FeedEntity sent with the request.
                val temp = FeedEntity().apply {
                    id = data.feedId
                    uid = data.uid
                }
                val isAddFav = !data.isFav
                RepoHelper.getFeedRepo()?.favoriteRx(isAddFav, temp)?.subscribe(FeedHistoryFavConsumer(data, isAddFav, imageView), FeedHistoryFavErrorConsumer)
                // lastClick is set right after subscribing, before the result arrives. The logs
                // below still run when getFeedRepo() returns null and nothing is sent.
                vh.lastClick = SystemClock.elapsedRealtime()
                SidebarLogHelper.clk_sidebar(fragment, if (isAddFav) Util.d("") else Util.d(""))
                SidebarLogHelper.clk2_feed_fav(fragment, data.feedId, data.feedType.toString())
            }
        }
        ViewClickTracker.trackClick(v)
    }
}

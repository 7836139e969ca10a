/*
 * Opens a feed history entry when its row is tapped outside edit mode. Entries of feedType 3 are
 * first loaded through the feed repository and handed to FeedHistoryOpenSuccessConsumer or
 * FeedHistoryOpenErrorConsumer. Every other type goes straight to the detail page, and a card
 * click is logged in both cases.
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.sidebar.helper.SidebarLogHelper
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity
import tracking.ViewClickTracker

internal class FeedHistoryOpenClickListener constructor(private val isEditing: Boolean, private val data: FeedHistoryEntity, private val vh: GlDrawerFragment.Adapter.FeedHistoryVH, private val fragment: GlDrawerFragment) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (!PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 58616, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            // While editing, a tap only reaches the click tracker below.
            if (!isEditing) {
                // Type 3 feeds are loaded first and then opened in the video stream
                if (data.feedType == 3) {
                    // The query runs on an IO thread and its result is delivered on the main
                    // thread by observableIoToMain. If getFeedRepo() returns null, nothing opens,
                    // but the card click is still logged.
                    RepoHelper.getFeedRepo()?.queryFeedAsyncV2Rx(data.feedId, null)?.compose(Rx2Schedulers.observableIoToMain())?.subscribe(FeedHistoryOpenSuccessConsumer(vh, data, fragment), FeedHistoryOpenErrorConsumer(vh, data))
                } else {
                    FeedDetailActivityVM.start(vh.context, data.feedId, data.uid)
                }
                SidebarLogHelper.card_click(fragment, data.feedId, data.feedType.toString())
            }
        }
        ViewClickTracker.trackClick(v)
    }
}

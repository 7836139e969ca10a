/*
 * When run, applies a commercial ad feed snapshot to the V2 fragment, then brings the anchored
 * feed back to its recorded top offset.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import com.netease.gl.compfeed.circle2025.FeedLayoutHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.CircleDualColumFeedViewModel

internal class ScrollRestorerV2(
    private val snapshotVersion: Long,
    private val outer: CircleDualColumFeedV2Fragment,
    private val snapshot: CircleDualColumFeedViewModel.CommercialAdFeedSnapshot,
    private val anchor: CircleDualColumFeedV2Fragment.VisibleFeedAnchor
) : Runnable {
    override fun run() {
        // Does nothing if the snapshot version is outdated or the fragment is detached or has no
        // view.
        if (snapshotVersion != outer.commercialAdSnapshotVersion || !outer.isAdded || outer.view == null) {
            return
        }
        if (!outer.dataSourceViewModel.applySnapshot(snapshot)) {
            return
        }
        val layoutManager = outer.feedList.layoutManager ?: return
        val index = outer.feedAdapter.lastData.indexOfFirst { feed ->
            feed.isIdSame(anchor.feed)
        }
        // If the anchor feed is missing, indexOfFirst gives -1 and the scroll is skipped.
        if (index >= 0) {
            FeedLayoutHelper.scrollToPositionWithOffset(layoutManager, index, anchor.topOffset)
        }
    }
}

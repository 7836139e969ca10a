/*
 * On the V2 feed list's next global layout, schedules a RefreshEvent to be posted through
 * EventBusHelper 200 ms later.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.view.ViewTreeObserver
import com.netease.gl.glbase.util.EventBusHelper
import event.RefreshEvent

class LayoutScrollListenerV2(private val fragment: CircleDualColumFeedV2Fragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregisters first, so only this one layout pass leads to a post.
        fragment.feedList.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.feedList.postDelayed(LayoutScrollTaskV2, 200L)
    }
    private object LayoutScrollTaskV2: Runnable {
        override fun run() {
            EventBusHelper.post(RefreshEvent(6, false))
        }
    }
}

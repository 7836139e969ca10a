/*
 * Reacts to a single global layout of the V2 fragment's feed list by posting a RefreshEvent on the
 * event bus 200 ms later.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.view.ViewTreeObserver
import com.netease.gl.glbase.util.EventBusHelper
import event.RefreshEvent

class LayoutScrollListenerV2Alt(private val fragment: CircleDualColumFeedV2Fragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Taken off the observer right away so later layouts do not post again.
        fragment.feedList.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.feedList.postDelayed(LayoutScrollTaskV2Alt, 200L)
    }
    private object LayoutScrollTaskV2Alt: Runnable {
        override fun run() {
            EventBusHelper.post(RefreshEvent(6, false))
        }
    }
}

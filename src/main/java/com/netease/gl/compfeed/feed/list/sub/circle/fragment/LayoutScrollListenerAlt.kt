/*
 * Listens for one global layout of the fragment's feed list, then after a 200 ms delay posts a
 * RefreshEvent on the event bus.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.view.ViewTreeObserver
import com.netease.gl.glbase.util.EventBusHelper
import event.RefreshEvent

class LayoutScrollListenerAlt(private val fragment: CircleDualColumFeedFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed before posting so further layout passes trigger no extra events.
        fragment.feedList.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.feedList.postDelayed(LayoutScrollTaskAlt, 200L)
    }
    private object LayoutScrollTaskAlt: Runnable {
        override fun run() {
            EventBusHelper.post(RefreshEvent(6, false))
        }
    }
}

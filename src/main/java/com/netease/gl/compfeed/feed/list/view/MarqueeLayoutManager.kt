/*
 * A LinearLayoutManager whose smoothScrollToPosition always drives the scroll with a fresh
 * LinearSmoothScroller, so programmatic scrolls animate to the target item at that scroller's
 * default speed.
 */
package com.netease.gl.compfeed.feed.list.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MarqueeLayoutManager(context: Context): LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val patch = PatchProxy.proxy(
            arrayOf(recyclerView, state, position),
            this,
            changeQuickRedirect,
            false,
            51070,
            arrayOf(RecyclerView::class.java, RecyclerView.State::class.java, Int::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }

        // A null recyclerView leaves the context null, and that null is passed straight to the
        // scroller.
        val context = recyclerView?.context
        val smoothScroller = object : LinearSmoothScroller(context) {}
        // The scroller keeps moving until the target item is laid out, then settles it into view.
        // Starting a new scroller stops any one that is still running.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

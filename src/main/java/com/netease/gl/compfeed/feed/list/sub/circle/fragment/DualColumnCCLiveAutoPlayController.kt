package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.circle2025.dual.DualColumnCCLiveHolder

/**
 * Plays the cover of the first CC live card shown in the dual column feed, and stops the others.
 * Nothing plays while the fragment is hidden or paused, or while the community live card is shown.
 */
class DualColumnCCLiveAutoPlayController(private val fragment: Fragment) {

    private var recyclerView: RecyclerView? = null
    private var fragmentVisible = true
    private var resumed = true
    private var liveCardVisible = false
    private var playingHolder: DualColumnCCLiveHolder? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkAutoPlay()
            }
        }
    }

    fun attach(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun onVisibilityChanged(visible: Boolean) {
        fragmentVisible = visible
        checkAutoPlay()
    }

    fun setLiveCardVisible(visible: Boolean) {
        liveCardVisible = visible
        checkAutoPlay()
    }

    fun onPause() {
        resumed = false
        checkAutoPlay()
    }

    fun onResume() {
        resumed = true
        checkAutoPlay()
    }

    fun checkAutoPlay() {
        val list = recyclerView ?: return
        var target: DualColumnCCLiveHolder? = null
        if (fragmentVisible && resumed && !liveCardVisible && fragment.isAdded) {
            for (i in 0 until list.childCount) {
                val holder = list.getChildViewHolder(list.getChildAt(i))
                if (holder is DualColumnCCLiveHolder) {
                    target = holder
                    break
                }
            }
        }
        if (target === playingHolder) return
        playingHolder?.onUnselected()
        playingHolder = target
        target?.onSelected()
    }

    fun release() {
        playingHolder?.onUnselected()
        playingHolder = null
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
    }
}

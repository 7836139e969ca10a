/*
 * Reports exposure for items shown in a RecyclerView laid out by a LinearLayoutManager. The helper
 * attaches a scroll listener when it is built. When scrolling stops, it exposes only items not
 * seen on the previous pass. A page becoming visible, or a direct call to triggerExposure, exposes
 * everything on screen. Each pass gathers items from visible view holders that implement
 * ComicSearchExposureProvider, then replaces the remembered key set with the current keys.
 */
package com.netease.gl.compfeed.comicsearch.log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ComicSearchExposureHelper(private val recyclerView: RecyclerView) {

    private val lastVisibleKeys = mutableSetOf<String>()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(newRecyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                triggerExposureWithFilter()
            }
        }
    }

    init {
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun onPageVisibilityChanged(visible: Boolean) {
        if (visible) {
            triggerExposure()
        }
    }

    /**
     * Dropping keys with this prefix makes those items count as new, so the next filtered pass
     * exposes them again.
     */
    fun resetExposedKeys(prefix: String) {
        lastVisibleKeys.removeAll { it.startsWith(prefix) }
    }

    private fun exposureVisibleItems(isFiltered: Boolean) {
        // Any other layout manager, or none, turns the pass into a no-op and leaves the key set
        // unchanged.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
        if (firstVisibleIndex != RecyclerView.NO_POSITION && lastVisibleIndex != RecyclerView.NO_POSITION) {
            val newlyVisibleList = mutableListOf<ComicSearchExposureItem>()
            for (i in firstVisibleIndex..lastVisibleIndex) {
                val holder = recyclerView.findViewHolderForAdapterPosition(i)
                if (holder is ComicSearchExposureProvider) {
                    val holderList = holder.collectVisibleExposureItems()
                    newlyVisibleList.addAll(holderList)
                }
            }
            val newVisibleKeys = newlyVisibleList.map(ComicSearchExposureItem::key).toSet()
            // When filtering, skip items that were already visible on the previous pass
            (if (isFiltered) { newlyVisibleList.filter { !lastVisibleKeys.contains(it.key) } } else newlyVisibleList).forEach { it.expose() }
            // The set is replaced rather than merged, so an item that scrolls out and back in is
            // exposed again.
            lastVisibleKeys.clear()
            lastVisibleKeys.addAll(newVisibleKeys)
        }
    }

    fun triggerExposure() {
        exposureVisibleItems(false)
    }

    fun triggerExposureWithFilter() {
        exposureVisibleItems(true)
    }

}

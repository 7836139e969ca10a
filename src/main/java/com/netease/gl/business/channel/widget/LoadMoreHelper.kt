/*
 * Triggers paging for a RecyclerView: setup attaches a scroll listener that calls loadMore
 * whenever shouldLoadMore passes. loadMore raises isLoadingMore and runs load, and the caller must
 * call doneLoadMore afterwards, or no further page is requested.
 */
package com.netease.gl.business.channel.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreHelper(
    private val recyclerView: RecyclerView,
    private val isNoMore: () -> Boolean,
    private val load: () -> Unit
) {

    var disableLoadingMore = false
    var isLoadingMore = false

    fun setup() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (shouldLoadMore()) {
                    loadMore()
                }
            }
        })
    }

    fun loadMore() {
        // The flag is raised before load runs, so scroll events during the request cannot start a
        // second load.
        isLoadingMore = true
        load.invoke()
    }

    fun doneLoadMore() {
        isLoadingMore = false
    }

    // 最后可见项进入列表末尾 minCount 项范围内时加载更多
    fun shouldLoadMore(minCount: Int = 3): Boolean {
        if (disableLoadingMore) {
            return false
        }
        if (isLoadingMore) {
            return false
        }
        if (isNoMore()) {
            return false
        }
        // Layout managers that are not linear never trigger loading.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
        val lastItemPosition = layoutManager.findLastVisibleItemPosition()
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        // With itemCount 10 and minCount 3, loading starts once position 8 or 9 is visible, since
        // it needs lastItemPosition > 7. Lists of three items or fewer never load.
        return (itemCount > minCount && lastItemPosition > itemCount - minCount)
    }

}

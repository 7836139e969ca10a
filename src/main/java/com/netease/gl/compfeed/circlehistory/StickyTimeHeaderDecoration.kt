/*
 * Scroll listener that keeps a TextView showing the time-group title of the first visible item. On
 * each scroll it reads the first visible position and walks back to the nearest HistoryFeedEntity
 * for its groupIndex. If none is found, it falls back to the first group in the data, then maps
 * that index into a four-title table. Item data comes only through the two provider lambdas, so
 * they must agree with the adapter the RecyclerView shows.
 */
package com.netease.gl.compfeed.circlehistory

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.xcrash.StringDecrept

class StickyTimeHeaderDecoration(
        private val itemCountProvider: () -> Int,
        private val itemProvider: (position: Int) -> Any?,
        private val stickyHeaderView: TextView) : RecyclerView.OnScrollListener() {

    /**
     * Group whose title the view currently holds; -1 means none, so after a hide the next valid
     * group always rewrites the text.
     */
    private var currentGroupIndex = -1

    /**
     * 查找当前屏幕显示的顶部第一个 item 所属的分组index
     */
    private fun findCurrentTopGroupIndex(parent: RecyclerView?): Int {
        val layoutManager = parent?.layoutManager as? StaggeredGridLayoutManager
            ?: return -1
        // One entry per span, in span order; the first valid entry wins, so spans reporting [5, 4]
        // give 5, not 4.
        val position = layoutManager.findFirstVisibleItemPositions(null)
                .filter { it != RecyclerView.NO_POSITION }
                .firstOrNull()
            ?: return -1

        val totalCount = itemCountProvider()
        // Walking back lets rows that are not HistoryFeedEntity take the group of the entity above
        // them; positions at or past the provider's count are skipped.
        for (index in position downTo 0) {
            if (index < totalCount) {
                val item = itemProvider(index)
                if (item is HistoryFeedEntity) {
                    return item.groupIndex
                }
            }
        }
        return -1
    }

    /**
     * 查找到第一个分组
     */
    private fun findFirstGroupIndex(): Int {
        val totalCount = itemCountProvider()
        for (index in 0 until totalCount) {
            val item = itemProvider(index)
            if (item is HistoryFeedEntity) {
                return item.groupIndex
            }
        }
        return -1
    }

    private fun hideStickyHeader() {
        if (stickyHeaderView.visibility != View.GONE) {
            stickyHeaderView.visibility = View.GONE
        }
        currentGroupIndex = -1
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        updateStickyHeader(recyclerView)
    }

    /**
     * Public so callers can refresh after the data changes, since onScrolled fires only on scroll.
     */
    fun updateStickyHeader(recyclerView: RecyclerView) {
        val totalCount = itemCountProvider()
        if (totalCount == 0) {
            hideStickyHeader()
            return
        }

        var groupIndex = findCurrentTopGroupIndex(recyclerView)
        // 如果没有找到当前可见项分组，则显示第一个分组标题
        if (groupIndex < 0) {
            groupIndex = findFirstGroupIndex()
        }

        if (groupIndex < 0 || groupIndex >= TIME_GROUP_TITLES.size) {
            // 隐藏 sticky header
            hideStickyHeader()
            return
        }

        // 只有在分组发生变化时才更新 header
        if (currentGroupIndex != groupIndex) {
            currentGroupIndex = groupIndex
            stickyHeaderView.text = TIME_GROUP_TITLES[groupIndex]
        }


        stickyHeaderView.visibility = View.VISIBLE
    }

    companion object {
        private val TIME_GROUP_TITLES = arrayOf(
                StringDecrept.de(""),
                StringDecrept.de(""),
                StringDecrept.de(""),
                StringDecrept.de("")
        )
    }
}

/*
 * Decides which slice of the feed list to pass to CoverPreloader. When data loads, it takes the
 * first entries of the given list: up to 10 on refresh, up to 2 otherwise. On scroll, it takes up
 * to 10 entries past the furthest last-visible position across all spans. The companion functions
 * are pure position arithmetic. The instance keeps only lastPos, so repeated scroll callbacks at
 * an unchanged position issue no new requests. lastPos starts at 0, so scrolling whose last
 * visible position stays 0 triggers nothing.
 */
package com.netease.gl.compfeed.feed.util

import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.circle2025.FeedLayoutHelper
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

/**
 * 封面预加载策略
 *
 * 预加载策略：
 * - 刷新时：预取获取到的数据（最多10条）
 * - 非刷新时：预加载2条
 * - 滑动时：预加载当前最后可见位置后面的10条
 */
class DualFeedCoverPreloadStrategy {

    companion object {
        private const val TAG = "DualFeedCoverPreloadStrategy"

        // 预加载数量配置
        /** 刷新预取上限（10条） */
        const val REFRESH_PRELOAD_COUNT = 10

        /** 非刷新预取数量（后续2条） */
        const val NON_REFRESH_PRELOAD_COUNT = 2

        /** 滚动预取数量（滚到位置后的N条） */
        const val SCROLL_PRELOAD_COUNT = 10

        /**
         * 获取预加载条数
         *
         * @param dataSize 总数据量
         * @param isRefresh 是否刷新
         * @return 预加载条数
         */
        fun getPreloadCount(dataSize: Int, isRefresh: Boolean): Int {
            // Zero or negative sizes yield no preload.
            if (dataSize <= 0) return 0

            // Example: with 25 items, a refresh gives 10 and a non-refresh gives 2. With 1 item,
            // both give 1.
            return if (isRefresh) {
                // 刷新：预取上限直接取 min
                minOf(dataSize, REFRESH_PRELOAD_COUNT)
            } else {
                // 非刷新：后续2条
                minOf(dataSize, NON_REFRESH_PRELOAD_COUNT)
            }
        }

        /**
         * 获取预加载范围
         *
         * @param lastVisiblePosition 最后可见位置
         * @param dataSize 总数据量
         * @return 预加载数据区间
         */
        fun getPreloadRange(lastVisiblePosition: Int, dataSize: Int): IntRange {
            // A negative position, such as a layout reporting no visible item, yields an empty
            // range.
            if (lastVisiblePosition < 0 || dataSize <= 0) return IntRange.EMPTY

            val start = lastVisiblePosition + 1
            // When the last visible item is already the last item, nothing follows it.
            if (start >= dataSize) return IntRange.EMPTY

            // Example: last visible 5 with 30 items gives 6 until 16, i.e. items 6..15. With 12
            // items it gives 6..11.
            val end = minOf(dataSize, lastVisiblePosition + 1 + SCROLL_PRELOAD_COUNT)
            return start until end
        }

        /**
         * 判断位置是否变化
         *
         * @param lastVisiblePosition 当前最后可见位置
         * @param lastPreloadedPosition 上一次预加载时的位置
         * @return 是否变化
         */
        fun isPositionChanged(lastVisiblePosition: Int, lastPreloadedPosition: Int): Boolean {
            return lastVisiblePosition != lastPreloadedPosition
        }
    }

    /** 上一次记录的位置 */
    private var lastPos = 0

    /**
     * 滚动时预加载
     *
     * 预加载策略：当前最后可见位置后的 [SCROLL_PRELOAD_COUNT] 条数据
     * 例如：最后可见位置是5，则预加载第6-15条数据
     *
     * @param recyclerView RecyclerView 实例
     * @param data 当前数据源列表，用于读取封面信息
     */
    private fun preloadOnScroll(recyclerView: RecyclerView?, data: List<IFeed>?) {
        recyclerView ?: return

        // 检查数据是否有效
        if (data.isNullOrEmpty()) {
            return
        }

        val layoutManager = recyclerView.layoutManager
        // One slot per span. Each slot receives that span's last visible position, and the largest
        // is taken as the furthest point reached.
        val num = FeedLayoutHelper.getSpanCount2(layoutManager)
        val array = IntArray(num)
        FeedLayoutHelper.findLastVisibleItemPositions(layoutManager, array)

        // Null only when the span count is zero, in which case nothing happens.
        array.maxOrNull()?.let { lastVisibleItemPosition ->
            if (!isPositionChanged(lastVisibleItemPosition, lastPos)) {
                return@let
            }
            // Updated before the range check, so a position whose range is empty is not
            // re-evaluated on the next callback.
            lastPos = lastVisibleItemPosition
            val range = getPreloadRange(lastVisibleItemPosition, data.size)
            if (range.isEmpty()) return@let

            // subList's end is exclusive, so last + 1 includes the final index of the range.
            val dataSource = data.subList(range.first, range.last + 1)
            CoverPreloader.preloadCovers(dataSource)
        }
    }

    /**
     * 滚动监听回调
     *
     * @param recyclerView RecyclerView 实例
     * @param dataSource 当前数据源列表，用于读取封面信息
     */
    fun onScroll(recyclerView: RecyclerView?, dataSource: List<IFeed>?) {
        //预加载
        preloadOnScroll(recyclerView, dataSource)
    }

    /**
     * 带预加载策略的刷新
     *
     * @param dataSource 当前数据源列表
     * @param isRefresh 是否刷新
     *
     */
    fun preload(dataSource: List<IFeed>?, isRefresh: Boolean) {
        if (dataSource.isNullOrEmpty()) return

        // The count is taken from the front of dataSource, not from any visible position.
        val preloadCount = getPreloadCount(dataSource.size, isRefresh)
        if (preloadCount <= 0) return
        val pickList = dataSource.take(preloadCount)

        // 预加载封面
        CoverPreloader.preloadCovers(pickList)
    }
}

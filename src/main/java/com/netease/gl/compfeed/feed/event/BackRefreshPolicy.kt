/*
 * Decides what a feed list should do when the user returns to it. isBackRefreshEligible gates the
 * decision on the community tab being shown with no refresh running. resolveBackRefreshAction then
 * maps refresh and layout state, item count and last visible position to one of three actions.
 * Nothing is stored, so the calls may come in any order.
 */
package com.netease.gl.compfeed.feed.event

/**
 * 返回时列表应执行的刷新动作的判定（纯 Kotlin，无 Android 依赖）。
 *
 * 最后可见条目距离底部剩余条数不少于 [MIN_REMAINING_ITEMS] 时滚动到下一条，否则从顶部刷新。
 */
object BackRefreshPolicy {

    /**
     * 距离可视区域底部最少要"还剩多少条"才走 [BackRefreshAction.SCROLL_NEXT]。
     * 小于该阈值时从顶部刷新。
     */
    const val MIN_REMAINING_ITEMS = 8

    enum class BackRefreshAction {
        IGNORE,
        SCROLL_NEXT,
        REFRESH_FROM_TOP
    }

    /**
     * 正在展示社区 Tab 且未在刷新时返回 true
     */
    @JvmStatic
    fun isBackRefreshEligible(showingCommunityTab: Boolean, refreshing: Boolean): Boolean {
        return showingCommunityTab && !refreshing
    }

    /**
     * 挑选本次应执行的动作。
     *
     * @param isRefreshing 列表是否正在刷新。
     * @param layoutReady 布局是否就绪。
     * @param totalCount 列表总条数。
     * @param lastVisiblePosition 当前最后可见 position。
     */
    @JvmStatic
    fun resolveBackRefreshAction(
        isRefreshing: Boolean,
        layoutReady: Boolean,
        totalCount: Int,
        lastVisiblePosition: Int
    ): BackRefreshAction {
        if (isRefreshing || !layoutReady) return BackRefreshAction.IGNORE
        // An empty list always refreshes from the top, but only after the refresh and layout
        // checks pass.
        if (totalCount <= 0) {
            return BackRefreshAction.REFRESH_FROM_TOP
        }

        // A position outside the list, such as -1 when nothing is visible, is ignored rather than
        // counted.
        if (lastVisiblePosition < 0 || lastVisiblePosition >= totalCount) {
            return BackRefreshAction.IGNORE
        }

        // This counts the items after the last visible one. With 20 items and last position 10,
        // remaining is 9, which is at least 8, so the result is SCROLL_NEXT. With last position
        // 12, remaining is 7, so the result is REFRESH_FROM_TOP.
        val remaining = totalCount - lastVisiblePosition - 1
        return if (remaining < MIN_REMAINING_ITEMS) {
            BackRefreshAction.REFRESH_FROM_TOP
        } else {
            BackRefreshAction.SCROLL_NEXT
        }
    }
}

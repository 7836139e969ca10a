/*
 * Picks which visible TheaterComicFeedHolder items in a RecyclerView should play video, and starts
 * or stops them. attachToRecyclerView registers a scroll listener. During each scroll step it only
 * stops videos, and when scrolling goes idle dispatch also starts them. Both paths use
 * resolvePlaySet, which ranks visible holders by distance from the padded viewport's vertical
 * center and keeps the closest maxPlayCount. stopOutOfRange then stops any playing holder outside
 * that set. The bound RecyclerView is the only shared state, and dispatch and stopAll do nothing
 * while none is attached.
 */
package com.netease.gl.compfeed.theater.adapter

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 小剧场视频播放管理器：
 * - 滚动停止（IDLE）时，按「距离容器竖直中线越近优先级越高」的策略，从可播放视频中选择若干个播放
 * - 最多同时播放 [maxPlayCount] 个视频，其余停掉
 * - 视频是否可见由 item 的 top/bottom 与容器去掉上下 padding 后的区域比较决定，
 *   即 bottom > paddingTop 且 top < 容器高度 - paddingBottom
 *
 * @see TheaterComicFeedHolder.startVideo
 * @see TheaterComicFeedHolder.stopVideo
 */
class TheaterVideoPlaybackHelper(
    private val maxPlayCount: Int = 4,
    private val requireFullyVisible: Boolean = false
) {

    /** 当前绑定的 RecyclerView，detach 后置空 */
    private var recyclerView: RecyclerView? = null

    /**
     * 滚动监听：
     * - `SCROLL_STATE_IDLE` → 滚动终止，分发播放
     * - 滚动过程中只停不播
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                dispatch()
            }
        }

        // This runs on every scroll step, so a holder that drifts out of the top set stops right
        // away, while new ones wait for IDLE.
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            // 滚动中只停不播：把不在播放集合内的已播视频停掉。
            // 不启动新视频——停止滚动后再由 onScrollStateChanged(IDLE) 调 dispatch() 启动。
            dispatchStopOnly()
        }
    }

    /** 参与竞争播放的候选项 */
    data class Candidate(
        val holder: TheaterComicFeedHolder,
        val distanceToCenter: Int,
    )

    /**
     * 仅做"停"的处置：把可见但不在新 playSet 里的已播视频停掉，不启动新视频。
     */
    private fun dispatchStopOnly() {
        val rv = recyclerView ?: return
        val (candidates, toPlaySet) = resolvePlaySet(rv)
        /**
         * If no holder is visible, this returns before stopping anything, so playing offscreen
         * holders are left as they are.
         */
        if (candidates.isEmpty()) return
        stopOutOfRange(rv, candidates, toPlaySet)
    }

    /**
     * 计算可见候选项和待播放集合，dispatch 和 dispatchStopOnly 都用它。
     */
    private fun resolvePlaySet(rv: RecyclerView): Pair<List<Candidate>, Set<TheaterComicFeedHolder>> {
        val paddingTop = rv.paddingTop
        // This is the bottom edge of the content area, not a height. For example, height 1000 with
        // paddingTop 100 and paddingBottom 50 gives 950 here and a center of 525.
        val viewHeight = rv.height - rv.paddingBottom
        val viewCenter = (paddingTop + viewHeight) / 2

        val candidates = mutableListOf<Candidate>()
        val childCount = rv.childCount
        for (i in 0 until childCount) {
            val child = rv.getChildAt(i) ?: continue
            val holder = rv.getChildViewHolder(child) as? TheaterComicFeedHolder ?: continue
            val top = child.top
            val bottom = child.bottom
            // When requireFullyVisible is false, any overlap qualifies: top 900 and bottom 1200
            // pass against 950. When it is true, the child must lie within paddingTop..viewHeight.
            val ok = (!requireFullyVisible || (top >= paddingTop && bottom <= viewHeight)) &&
                bottom > paddingTop && top < viewHeight
            if (!ok) continue
            val centerY = (top + bottom) / 2
            val dist = abs(centerY - viewCenter)
            candidates.add(Candidate(holder, dist))
        }

        val toPlaySet = if (candidates.isEmpty()) {
            emptySet()
        } else {
            // sortedBy is stable, so equal distances keep child order when the cut at maxPlayCount
            // falls between them. A maxPlayCount of 0 yields an empty set.
            candidates.sortedBy { it.distanceToCenter }
                .take(maxPlayCount)
                .map { it.holder }
                .toSet()
        }
        return candidates to toPlaySet
    }

    /**
     * 对不在 toPlaySet 内的 holder：停掉已播视频，**不启动**新视频。
     * - 可见 holder 集合 = candidates（已通过可见性判断）
     * - 不在可见区域内但仍在播放的子 holder 也要停
     */
    private fun stopOutOfRange(
        rv: RecyclerView,
        candidates: List<Candidate>,
        toPlaySet: Set<TheaterComicFeedHolder>,
    ) {
        // 可见但不在 toPlaySet 的，停掉
        for (candidate in candidates) {
            if (candidate.holder !in toPlaySet && candidate.holder.isVideoPlaying()) {
                candidate.holder.stopVideo()
            }
        }
        // 不在可见区域内但仍在播放的
        val childCount = rv.childCount
        for (i in 0 until childCount) {
            val child = rv.getChildAt(i) ?: continue
            val holder = rv.getChildViewHolder(child) ?: continue
            if (holder is TheaterComicFeedHolder
                && holder !in toPlaySet
                && holder.isVideoPlaying()
                // 只在不属于候选项的 holder 上做这个动作
                && candidates.none { it.holder === holder }
            ) {
                holder.stopVideo()
            }
        }
    }

    /**
     * 绑定到 RecyclerView，自动注册滚动监听。
     * 可以多次调用，会先移除旧 RecyclerView 上的监听。
     */
    fun attachToRecyclerView(rv: RecyclerView) {
        // The listener is removed from the previous view first, so repeated attaches leave it
        // registered on only one RecyclerView.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = rv
        rv.addOnScrollListener(scrollListener)
    }

    /** 解绑，移除滚动监听 */
    fun detach() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
    }

    /**
     * 按「距离中线越近优先级越高」挑选前 maxPlayCount 个可见视频启动；
     * 其余已在播的停掉。
     */
    fun dispatch() {
        val rv = recyclerView ?: return
        val (candidates, toPlaySet) = resolvePlaySet(rv)
        if (candidates.isEmpty()) return
        stopOutOfRange(rv, candidates, toPlaySet)
        for (holder in toPlaySet) {
            // The isVideoPlaying check keeps a video already in the set from being restarted on
            // every idle dispatch.
            if (!holder.isVideoPlaying()) holder.startVideo()
        }
    }

    /** 停止所有子 holder 上正在播放的视频 */
    fun stopAll() {
        val rv = recyclerView ?: return
        val childCount = rv.childCount
        for (i in 0 until childCount) {
            val child = rv.getChildAt(i) ?: continue
            val holder = rv.getChildViewHolder(child) ?: continue
            if (holder is TheaterComicFeedHolder && holder.isVideoPlaying()) {
                holder.stopVideo()
            }
        }
    }
}

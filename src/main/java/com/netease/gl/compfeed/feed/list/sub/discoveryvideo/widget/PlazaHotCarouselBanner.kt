/*
 * Shows up to two ranking cards (score ranking and hot ranking) in a horizontal RecyclerView with
 * one-card snapping, an indicator and a single delayed auto-scroll. setData counts the non-empty
 * ranking lists, sizes the indicator, passes data to PlazaHotCarouselAdapter, resets paging state
 * and arms the timer. After that, the scroll listener reports page changes each time scrolling
 * goes idle. currentPosition, lastPosition and hasInteracted are shared by setData, the scroll
 * listener and the timer runnable, all on the main thread. The host is expected to call onResume,
 * onPause and onDestroy, while attach and detach also arm or cancel the timer.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.widget

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.widget.CarouselSnapHelper
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.holder.PlazaHotDataWrap
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView
import com.netease.xcrash.Util

import callback.ActionCallback

/**
 * 社区游戏「热门排行」Banner（轮播版）
 *
 * - 横向 RecyclerView，卡片间距 8dp
 * - 支持 7s 自动轮播，用户滑动后永久停止
 * - 包含 CarouselSnapHelper，保证一次只移动一张
 * - 指示器联动
 * - 曝光逻辑：setData 末尾 post 一次触发第 0 张曝光，之后每次滚动停止且页面变化时逐张上报
 * - 卡片的排行榜传参、跳转、点击逻辑由 PlazaHotCarouselAdapter 自行统一处理
 */
class PlazaHotCarouselBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = ""
        /**
         * Delay in milliseconds before the single automatic move from page 0 to page 1.
         */
        private const val AUTO_SWITCH_DELAY = 7000L

        // 卡片间距：8dp
        private fun computePageMargin(context: Context): Int {
            return DisplayUtil.dip2px(context, 8f)
        }
    }

    private val rvCards: RecyclerView
    private val indicatorView: GameToolsIndicatorView
    private val handler = Handler(Looper.getMainLooper())
    private var autoSwitchRunnable: Runnable? = null
    private var adapter: PlazaHotCarouselAdapter? = null

    /**
     * Lazy so the dp-to-px conversion runs once, on the first decoration pass, and is then reused
     * for every item offset.
     */
    private val pageMarginLazy = lazy { computePageMargin(context) }
    private val pageMargin: Int get() = pageMarginLazy.value

    /**
     * Page shown after the last settled scroll; scheduleAutoSwitch only arms the timer while this
     * is 0.
     */
    private var currentPosition = 0
    /**
     * Set by a user drag or by the timer itself, so auto-switch happens at most once until setData
     * resets it.
     */
    private var hasInteracted = false
    private var pageChangedListener: OnPageChangedListener? = null

    // CarouselSnapHelper（SnapHelper 子类，实现一次一张）
    private var snapHelper: CarouselSnapHelper? = null

    // 上一次页面索引，用于检测真实页面变化（避免同一页重复曝光）
    private var lastPosition: Int = -1

    /**
     * Receives the settled page index; this class only ever passes isVisible as true.
     */
    interface OnPageChangedListener {
        fun onPageChanged(position: Int, isVisible: Boolean)
    }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(
            R.layout.widget_plaza_hot_carousel_banner, this, true
        )
        rvCards = findViewById(R.id.rv_cards)
        indicatorView = findViewById(R.id.indicator_view)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        rvCards.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Together with the padding set in setData, this lets cards draw into the padding area
        // instead of being cut off at the inner edge.
        rvCards.setClipToPadding(false)
        rvCards.setClipChildren(false)
        rvCards.overScrollMode = View.OVER_SCROLL_NEVER

        rvCards.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                val count = parent.adapter?.itemCount ?: 0
                // Only items before the last get the 8dp right gap, e.g. with 2 cards item 0 gets
                // pageMargin and item 1 gets 0, so the last card ends at the padding.
                if (pos < count - 1) {
                    outRect.right = pageMargin
                }
            }
        })

        snapHelper = CarouselSnapHelper().also { helper ->
            helper.attachToRecyclerView(rvCards)
        }

        // 使用 addOnScrollListener 监听滚动状态，真实页面变化通过 updateCurrentPosition 触发
        rvCards.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 用户滑动，永久停止自动轮播
                        hasInteracted = true
                        cancelAutoSwitch()
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // CarouselSnapHelper 已完成对齐，更新页面并触发曝光上报
                        updateCurrentPosition()
                    }
                }
            }
        })
    }

    /**
     * 更新当前页并触发曝光
     *
     * 仅在页面索引真正变化时才触发指示器更新和曝光上报
     */
    private fun updateCurrentPosition() {
        val lm = rvCards.layoutManager as? LinearLayoutManager ?: return
        val helper = snapHelper ?: return
        // Uses the snap helper's aligned child rather than the first visible item, so a partly
        // visible neighbour is not taken as current.
        val snapView = helper.findSnapView(lm)
        if (snapView != null) {
            val pos = lm.getPosition(snapView)
            // Skipping an equal index stops a settle on the same card from resending indicator and
            // exposure updates; lastPosition starts at -1, so the first settle always counts.
            if (pos != RecyclerView.NO_POSITION && pos != lastPosition) {
                currentPosition = pos
                lastPosition = pos
                indicatorView.setPosition(pos)
                notifyPageChanged(currentPosition, isVisible = true)
                adapter?.triggerExposure(currentPosition, rvCards)
            }
        }
    }

    private fun notifyPageChanged(position: Int, isVisible: Boolean) {
        pageChangedListener?.onPageChanged(position, isVisible)
    }

    private fun scheduleAutoSwitch() {
        if (hasInteracted) {
            LogUtil.i(Util.d(""), Util.d(""))
            return
        }
        val count = adapter?.itemCount ?: 0
        if (count <= 1) {
            LogUtil.i(Util.d(""), Util.d(""))
            return
        }
        // 只从第 0 页开始自动轮播
        if (currentPosition != 0) {
            LogUtil.i(Util.d(""), Util.d(""))
            return
        }
        // Cancel first so repeated onResume or attach calls leave only one pending runnable.
        cancelAutoSwitch()
        LogUtil.i(Util.d(""), Util.d(""))
        val runnable = object : Runnable {
            override fun run() {
                // Checked again when the timer fires, since the view may have been hidden or
                // dragged during the wait; the flag is set before scrolling so no later call arms
                // the timer again.
                if (isShown && !hasInteracted) {
                    LogUtil.i(Util.d(""), Util.d(""))
                    hasInteracted = true
                    // Moves to index 1 only; with two cards that is the last one, and the idle
                    // state that follows updates indicator and exposure through
                    // updateCurrentPosition.
                    rvCards.smoothScrollToPosition(1)
                } else {
                    LogUtil.i(
                        Util.d(""),
                        Util.d("") + isShown + Util.d("") + hasInteracted
                    )
                }
            }
        }
        handler.postDelayed(runnable, AUTO_SWITCH_DELAY)
        autoSwitchRunnable = runnable
    }

    private fun cancelAutoSwitch() {
        autoSwitchRunnable?.let {
            LogUtil.i(Util.d(""), Util.d(""))
            handler.removeCallbacks(it)
            autoSwitchRunnable = null
        }
    }

    fun onResume() {
        // scheduleAutoSwitch also requires currentPosition to be 0, so resuming while on page 1
        // arms nothing.
        if (!hasInteracted && (adapter?.itemCount ?: 0) > 1) {
            scheduleAutoSwitch()
        }
    }

    fun onPause() {
        cancelAutoSwitch()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!hasInteracted && (adapter?.itemCount ?: 0) > 1) {
            scheduleAutoSwitch()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAutoSwitch()
    }

    /**
     * Drops the listener so the host is not called after destroy; the adapter stays attached.
     */
    fun onDestroy() {
        cancelAutoSwitch()
        pageChangedListener = null
    }

    /**
     * 设置数据
     *
     * @param data     PlazaHotDataWrap（包含 scoreRankingResult 和 hotRankingResult）
     * @param callback 交给 PlazaHotCarouselAdapter 的回调
     */
    fun setData(
        data: PlazaHotDataWrap,
        callback: ActionCallback<String>,
    ) {
        // A ranking counts as one card only if its list is non-null and non-empty, e.g. an empty
        // score list and a hot list of 10 give totalCount 1, which hides the indicator and skips
        // auto-switch.
        val hasScore = !data.scoreRankingResult?.rankingList.isNullOrEmpty()
        val hasHot = !data.hotRankingResult?.rankingList.isNullOrEmpty()
        val totalCount = (if (hasScore) 1 else 0) + (if (hasHot) 1 else 0)

        LogUtil.i(
            Util.d(""),
            Util.d("") + hasScore + Util.d("") + hasHot + Util.d("") + totalCount
        )

        indicatorView.isVisible = totalCount > 1
        indicatorView.setCount(totalCount)

        // Horizontal padding equal to the card gap keeps 8dp between the RecyclerView edges and
        // the first and last cards.
        val slideX = DisplayUtil.dip2px(context, 8f)
        rvCards.setPadding(slideX, 0, slideX, 0)

        // The adapter is created once and reused, so only the callback from the first call reaches
        // it.
        if (adapter == null) {
            adapter = PlazaHotCarouselAdapter(callback)
            rvCards.adapter = adapter
        }
        adapter?.setData(data)

        // 重置状态
        currentPosition = 0
        lastPosition = -1
        hasInteracted = false
        indicatorView.setPosition(0)
        // A jump without animation, so no drag state is raised and hasInteracted stays false.
        rvCards.scrollToPosition(0)

        // 非缓存数据填充完毕后 post 一次，触发第 0 张曝光
        if (!data.fromCache && totalCount > 0) {
            // Posted so the exposure runs after the next layout pass has bound item 0; data from
            // cache skips this report.
            rvCards.post {
                adapter?.triggerExposure(position = 0, recyclerView = rvCards)
            }
        }

        // Called after the reset above, because scheduleAutoSwitch returns early when
        // hasInteracted is true or currentPosition is not 0.
        if (totalCount > 1) scheduleAutoSwitch()
    }

    fun setOnPageChangedListener(listener: OnPageChangedListener) {
        pageChangedListener = listener
    }
}

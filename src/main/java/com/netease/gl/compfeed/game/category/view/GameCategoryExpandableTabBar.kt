/*
 * A FrameLayout that switches between a one-row, horizontally scrolling strip of category tabs and
 * a four-column grid panel, animating the panel's height between the collapsed bar height and its
 * measured full height. setCategories feeds the same list to both RecyclerViews. A selection in
 * either adapter is copied into the other through setSelectedCategory and then passed to
 * onTabSelected. expand and collapse set state first, cancel any running AnimatorSet, start a new
 * one and report through onStateChanged; each end listener restores the panel to WRAP_CONTENT. The
 * strip's item width depends on this view's width, so it is recomputed on width changes and after
 * categories arrive.
 */
package com.netease.gl.compfeed.game.category.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.category.adapter.GameCategoryTabAdapter
import com.netease.gl.compfeed.game.category.viewmodel.TabBarState
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity

import tracking.ViewClickTracker

/**
 * 可展开/收起的分类 Tab 栏。
 *
 * 收起态：横向滚动的分类标签（含右侧渐变遮罩 + 展开按钮）。
 * 展开态：4 列网格面板 + 底部收起按钮。
 */
class GameCategoryExpandableTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val flCollapsedBar: FrameLayout
    private val rvCollapsedTabs: RecyclerView
    private val llExpandFade: LinearLayout
    private val ivExpandBtn: ImageView
    private val llExpandedPanel: LinearLayout
    private val rvExpandedGrid: RecyclerView
    private val llCollapseBar: LinearLayout

    /**
     * The same gap feeds the strip decoration, the grid decoration and the strip item width
     * calculation.
     */
    private val itemGapPx: Int = DisplayUtil.dip2px(context, 10f)
    /**
     * The panel's height animations start or end at this height, and the measured expanded height
     * is never allowed below it.
     */
    private val collapsedBarHeightPx: Int = DisplayUtil.dip2px(context, 68f)

    /**
     * Both adapters are the same class with different item layouts; every selection path calls
     * setSelectedCategory on both so their highlights match.
     */
    private val collapsedAdapter = GameCategoryTabAdapter(R.layout.item_game_category_tab_label)
    private val expandedAdapter = GameCategoryTabAdapter(R.layout.item_game_category_tab_grid)

    /**
     * Holds the one transition that may be running, so the next expand or collapse can cancel it
     * before starting its own.
     */
    private var expandAnimatorSet: AnimatorSet? = null

    /**
     * Changes at the start of a transition, not its end, so a click during the animation already
     * sees the new state.
     */
    var state: TabBarState = TabBarState.COLLAPSED
        private set

    /**
     * Used to turn a category name into an adapter position for centring, and for the first-item
     * check in setSelectedCategory.
     */
    private var categories: List<AppConfigEntity> = emptyList()
    private var selectedCategoryName: String = ""

    /**
     * onTabSelected fires for a selection in either adapter; onStateChanged fires right after a
     * transition starts, before it finishes.
     */
    var onTabSelected: ((AppConfigEntity) -> Unit)? = null
    var onStateChanged: ((TabBarState) -> Unit)? = null

    init {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.layout_game_category_expandable_tab_bar, this, true)
        flCollapsedBar = findViewById(R.id.fl_collapsed_bar)
        rvCollapsedTabs = findViewById(R.id.rv_collapsed_tabs)
        llExpandFade = findViewById(R.id.ll_expand_fade)
        ivExpandBtn = findViewById(R.id.iv_expand_btn)
        llExpandedPanel = findViewById(R.id.ll_expanded_panel)
        rvExpandedGrid = findViewById(R.id.rv_expanded_grid)
        llCollapseBar = findViewById(R.id.ll_collapse_bar)

        setupCollapsedRecyclerView()
        setupExpandedRecyclerView()

        // The state checks make a click on the wrong button a no-op; expand and collapse also
        // guard themselves.
        ivExpandBtn.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (state == TabBarState.COLLAPSED) {
                expand()
            }
        }
        llCollapseBar.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (state == TabBarState.EXPANDED) {
                collapse()
            }
        }
    }

    /**
     * Cancelling an Animator also calls its onAnimationEnd listeners, so the cancelled
     * transition's end block runs before the new transition sets up its views.
     */
    private fun cancelExpandAnimators() {
        expandAnimatorSet?.cancel()
        expandAnimatorSet = null
    }

    private fun setupCollapsedRecyclerView() {
        rvCollapsedTabs.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvCollapsedTabs.adapter = collapsedAdapter
        rvCollapsedTabs.isNestedScrollingEnabled = false
        rvCollapsedTabs.overScrollMode = View.OVER_SCROLL_NEVER
        rvCollapsedTabs.itemAnimator = null
        rvCollapsedTabs.addItemDecoration(LinearSpacingDecoration(itemGapPx))

        // Strip selection: copy the highlight to the grid, centre the tab, then notify; a name not
        // in categories gives -1 and skips the scroll.
        collapsedAdapter.onTabSelected = { config ->
            selectedCategoryName = config.name
            expandedAdapter.setSelectedCategory(config.name)
            val position = categories.indexOfFirst { it.name == config.name }
            if (position >= 0) {
                smoothScrollCollapsedTabToCenter(position)
            }
            onTabSelected?.invoke(config)
        }
    }

    private fun setupExpandedRecyclerView() {
        rvExpandedGrid.layoutManager = GridLayoutManager(context, 4)
        rvExpandedGrid.adapter = expandedAdapter
        rvExpandedGrid.isNestedScrollingEnabled = false
        rvExpandedGrid.overScrollMode = View.OVER_SCROLL_NEVER
        rvExpandedGrid.itemAnimator = null
        rvExpandedGrid.addItemDecoration(GridEqualWidthDecoration(4, itemGapPx))

        // Grid selection copies the highlight to the strip, notifies, then collapses; this path
        // does not scroll the strip.
        expandedAdapter.onTabSelected = { config ->
            selectedCategoryName = config.name
            collapsedAdapter.setSelectedCategory(config.name)
            onTabSelected?.invoke(config)
            collapse()
        }
    }

    private fun smoothScrollCollapsedTabToCenter(position: Int) {
        // calculateDtToFit returns box centre minus view centre, ignoring snapPreference; e.g. box
        // 0..400 (centre 200) and view 500..600 (centre 550) give dt -350, which moves the tab's
        // centre onto 200.
        val smoothScroller = object : LinearSmoothScroller(context) {
            // 将目标标签滚动到可视区域中央
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }.apply {
            targetPosition = position
        }
        // With no layout manager set, nothing scrolls.
        rvCollapsedTabs.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Fits four tabs into the width less 16dp padding on each side and three gaps; e.g. at density
     * 3, width 1080 minus padding 96 minus gaps 90 leaves 894, giving 223 per item with the
     * remainder dropped. Before layout the width is 0, so the update is skipped.
     */
    private fun updateCollapsedItemWidth() {
        val gap = itemGapPx
        val paddingTotal = DisplayUtil.dip2px(context, 16f) * 2
        val gapTotal = gap * (4 - 1)
        val availableWidth = width - paddingTotal - gapTotal
        if (availableWidth > 0) {
            collapsedAdapter.setItemWidth(availableWidth / 4)
        }
    }

    fun collapse() {
        if (state == TabBarState.COLLAPSED) return
        state = TabBarState.COLLAPSED

        // 先取消可能残留的动画，避免状态错乱
        cancelExpandAnimators()

        // 高度动画：以 max(当前高度, 收起高度) 为起点
        val startHeight = llExpandedPanel.height.coerceAtLeast(collapsedBarHeightPx)
        // Pinning a fixed height replaces the WRAP_CONTENT the cancelled expand's end listener may
        // just have set, so the shrink starts without a jump.
        llExpandedPanel.layoutParams.height = startHeight
        llExpandedPanel.requestLayout()

        val heightAnimator = ValueAnimator.ofInt(startHeight, collapsedBarHeightPx).apply {
            duration = 420
            interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)
            // Each frame writes the animated height and requests layout; this is what actually
            // resizes the panel.
            addUpdateListener { animator ->
                llExpandedPanel.layoutParams.height = animator.animatedValue as Int
                llExpandedPanel.requestLayout()
            }
        }

        val set = AnimatorSet()
        set.play(heightAnimator)
        set.addListener(object : AnimatorListenerAdapter() {
            // The strip reappears and the panel becomes GONE only once the panel has shrunk to bar
            // height, or when this set is cancelled.
            override fun onAnimationEnd(animation: Animator) {
                flCollapsedBar.visibility = View.VISIBLE
                flCollapsedBar.alpha = 1f
                llExpandFade.alpha = 1f
                llExpandedPanel.visibility = View.GONE
                // 恢复为包裹内容
                llExpandedPanel.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                llExpandedPanel.requestLayout()
            }
        })
        set.start()
        expandAnimatorSet = set

        // Listeners learn of the new state as soon as the animation starts.
        onStateChanged?.invoke(TabBarState.COLLAPSED)
    }

    fun expand() {
        if (state == TabBarState.EXPANDED) return
        state = TabBarState.EXPANDED

        // 先取消可能残留的动画
        cancelExpandAnimators()

        // 显示展开态，缓存目标高度后先置为收起态高度
        llExpandedPanel.visibility = View.VISIBLE
        llExpandedPanel.alpha = 1f
        rvExpandedGrid.alpha = 1f
        llCollapseBar.alpha = 1f
        val expandedHeight = measureExpandedPanelHeight()
        llExpandedPanel.layoutParams.height = collapsedBarHeightPx
        llExpandedPanel.requestLayout()

        // The strip hides at once; the pinned panel takes its place at the same height.
        flCollapsedBar.visibility = View.GONE
        llExpandFade.alpha = 1f

        // Grows from the bar height to the cached measured height with the same duration and curve
        // as collapse.
        val heightAnimator = ValueAnimator.ofInt(collapsedBarHeightPx, expandedHeight).apply {
            duration = 420
            interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)
            addUpdateListener { animator ->
                llExpandedPanel.layoutParams.height = animator.animatedValue as Int
                llExpandedPanel.requestLayout()
            }
        }

        val set = AnimatorSet()
        set.play(heightAnimator)
        set.addListener(object : AnimatorListenerAdapter() {
            // Returning to WRAP_CONTENT lets the panel follow later content changes instead of
            // keeping the measured height.
            override fun onAnimationEnd(animation: Animator) {
                // 恢复为包裹内容
                llExpandedPanel.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                llExpandedPanel.requestLayout()
            }
        })
        set.start()
        expandAnimatorSet = set

        onStateChanged?.invoke(TabBarState.EXPANDED)
    }

    private fun measureExpandedPanelHeight(): Int {
        // An exact width and unspecified height give the panel's natural content height at this
        // view's current width; the result is floored at the bar height.
        val panelWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val panelHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        llExpandedPanel.measure(panelWidthSpec, panelHeightSpec)
        return llExpandedPanel.measuredHeight.coerceAtLeast(collapsedBarHeightPx)
    }

    /**
     * The caller forwards list-area touches here. Only a MOVE while expanded collapses the panel
     * and returns true; all other cases return false.
     */
    fun onListAreaTouchEvent(ev: MotionEvent): Boolean {
        if (state == TabBarState.EXPANDED && ev.action == MotionEvent.ACTION_MOVE) {
            collapse()
            return true
        }
        return false
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only positive width changes matter, because item width depends on width alone; height
        // changes are ignored.
        if (w > 0 && w != oldw) {
            updateCollapsedItemWidth()
        }
    }

    fun setCategories(list: List<AppConfigEntity>) {
        categories = list
        collapsedAdapter.setCategories(list)
        expandedAdapter.setCategories(list)
        // Before layout the width is 0, so the update is posted; if the width is still 0 when it
        // runs, it skips, and onSizeChanged applies it later.
        if (width > 0) {
            updateCollapsedItemWidth()
        } else {
            post { updateCollapsedItemWidth() }
        }
    }

    fun setSelectedCategory(name: String) {
        selectedCategoryName = name
        collapsedAdapter.setSelectedCategory(name)
        expandedAdapter.setSelectedCategory(name)

        // The fade background is cleared while the first category is selected and shown otherwise;
        // an empty list always shows it.
        val isFirstSelected = categories.isNotEmpty() && categories.first().name == name
        if (isFirstSelected) {
            llExpandFade.setBackgroundResource(0)
        } else {
            llExpandFade.setBackgroundResource(R.drawable.bg_game_category_filter_fade)
        }

        val position = categories.indexOfFirst { it.name == name }
        if (position >= 0) {
            // Posting to the strip lets the adapter update be laid out before the smooth scroll
            // starts.
            rvCollapsedTabs.post {
                smoothScrollCollapsedTabToCenter(position)
            }
        }
    }

    /**
     * Splits gapPx across columns so each cell gives up the same total inset; with 4 columns and
     * 30px, columns 0..3 get left/right of 0/22, 7/15, 15/7 and 22/0, each 22 in total, with gaps
     * between cells of 29, 30 and 29 after integer rounding.
     */
    class GridEqualWidthDecoration(
        private val spanCount: Int,
        private val gapPx: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            // 每列预留一部分间距，使每一格在填满容器宽度后有相同的“内容宽度”
            outRect.left = column * gapPx / spanCount
            outRect.right = (spanCount - 1 - column) * gapPx / spanCount
            // 行间距（第一行不加）
            val row = position / spanCount
            // Every row but the first gets gapPx above it, which spaces the rows apart.
            outRect.top = if (row > 0) gapPx else 0
        }
    }

    class LinearSpacingDecoration(
        private val spacingPx: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val totalCount = parent.adapter?.itemCount ?: 0
            // Every item but the last gets right spacing; with no adapter the count is 0 and no
            // item gets any.
            outRect.right = if (position < totalCount - 1) spacingPx else 0
        }
    }

}

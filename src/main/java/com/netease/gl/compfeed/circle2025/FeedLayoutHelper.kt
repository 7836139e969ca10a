/*
 * Works out the insets, padding and column widths for a feed list that can show one or several
 * staggered-grid columns, and wires up the helpers around it. The span helpers accept either
 * staggered manager type; for any other manager they do nothing, and getSpanCount2 returns 0.
 * addDualColumnDecoration installs an ItemDecoration that sets the gaps around each item and
 * paints background strips. When given a horizontal margin, it also writes a value under the
 * dual_column_adaptive_margin tag. computeSpanWidth, computeColumnWidth and observeWidthChange
 * read that tag back, so they yield null or do nothing until it has been set. The remaining
 * helpers align an anchor item after layout, map feed types to view types, and wrap the card
 * delegate.
 */
package com.netease.gl.compfeed.circle2025

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SpannedStaggeredGridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter
import com.netease.gl.compfeed.feed.list.adapter.delegate.DualFeedDelegateV2
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.feed.list.view.IVideoAction
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/**
 * FeedLayoutHelper.kt
 * 
 * Helper for multi-column staggered grid layout behavior.
 * Handles:
 * - Item decoration (spacing)
 * - Span size calculation
 * - Full-span view mapping
 */
internal object FeedLayoutHelper {

    /** Feed 的上下、左右边距 */
    private val feedSpace = 0
    
    /** Feed 的如果有多个item的时候的范围（15dp） */
    private val itemSpace = DisplayUtil.dpToPx(ContextProvider.getGlobalContext(), 15f)
    
    /** Feed 的如果有多个item的时候的内部的范围（10dp） */
    private val itemInner = DisplayUtil.dpToPx(ContextProvider.getGlobalContext(), 10f)
    
    /** 用于 MomentsFragment 首行的顶部间距（20dp） */
    private val feedSpaceForMomentsFragment = DisplayUtil.dpToPx(ContextProvider.getGlobalContext(), 20f)
    
    /** 双列模式的左右边距（9dp） */
    private val dualItemHor = DisplayUtil.dpToPx(ContextProvider.getGlobalContext(), 9f)
    
    /** 双列模式的内部间距（8dp） */
    private val dualItemHorInner = DisplayUtil.dpToPx(ContextProvider.getGlobalContext(), 8f)
    
    /** 双列模式 FullSpanView 背景的上下扩展（12dp） */
    private val dualItemVer = DisplayUtil.dpToPx(ContextProvider.getGlobalContext(), 12f)

    /** 推荐类型的卡片类型集合。 */
    private val recommendTypes = setOf("ccLiveNew")

    /**
     * 等待布局就绪后，单次把 [position] 对应 item 的顶边对齐到列表 paddingTop 之下 [offset] 处。
     *
     * 数据整体变化、插入、移动或删除都会结束并调用 [onFinished]；局部刷新在位于锚点及之前或锚点失效时结束。
     *
     * @param isAnchorValid 锚点是否仍然有效
     * @param onFinished 锚点同步结束时调用一次
     * @param isLayoutReady 返回 false 时跳过本次布局回调，等待下一次
     * @return 可重复调用的取消函数
     */
    fun scrollToAnchorWhenReady(
        list: RecyclerView,
        position: Int,
        offset: Int,
        isAnchorValid: () -> Boolean,
        onFinished: () -> Unit,
        isLayoutReady: () -> Boolean
    ): () -> Unit {
        // With no layout manager there is nothing to measure, so a no-op cancel function is
        // returned and onFinished is never called.
        val manager = list.layoutManager
            ?: return {}

        // The adapter is captured up front so the layout listener can end the sync if the list's
        // adapter or manager is swapped, instead of aligning against different data.
        val adapter = list.adapter
        // pending is shared by finish, the layout listener, the data observer and the returned
        // cancel lambda, so onFinished runs at most once, whichever path ends first.
        var pending = true

        // Both are lateinit because finish refers to them before they are assigned; they are
        // assigned before being registered at the end, so no callback can see them unset.
        lateinit var listener: View.OnLayoutChangeListener
        lateinit var observer: RecyclerView.AdapterDataObserver

        // 结束锚点同步：移除 layout 监听、数据观察者，并执行 [onFinished]；流程内仅执行一次。
        fun finish() {
            if (!pending) return
            // Clearing the flag before removing the hooks makes any nested call from onFinished,
            // or from a later callback, return at once.
            pending = false
            list.removeOnLayoutChangeListener(listener)
            adapter?.unregisterAdapterDataObserver(observer)
            onFinished()
        }

        // 监听布局变化，等待 position 对应的 item 出现
        listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // A zero-sized list has not really laid out yet, so this pass is skipped and the
                // listener keeps waiting.
                if (!pending || list.width <= 0 || list.height <= 0) return
                if (list.layoutManager !== manager || list.adapter !== adapter) {
                    finish()
                    return
                }
                if (!isAnchorValid()) {
                    finish()
                    return
                }
                // Returning without finishing keeps the listener registered, so the next layout
                // pass tries again.
                if (!isLayoutReady()) return

                val firstView = manager.findViewByPosition(position)
                // 锚点条目不在布局中时不滚动，直接结束。
                val delta = firstView?.let {
                    // getDecoratedTop includes the decoration's top inset; for example, a
                    // decorated top of 300, paddingTop 40 and offset 20 give delta 240, and
                    // scrolling by 240 puts that edge at 60.
                    manager.getDecoratedTop(it) - list.paddingTop - offset
                }
                // finish runs before scrollBy so the hooks are already removed and pending is
                // false when the scroll happens; onFinished therefore runs before the scroll, and
                // a missing view still counts as finished.
                finish()
                if (delta != null) {
                    list.scrollBy(0, delta)
                }
            }
        }

        // 数据变化时结束锚点同步；局部刷新只在位于锚点之后且锚点仍有效时忽略。
        observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                finish()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                // Only a change strictly after the anchor is ignored, and only while the anchor
                // stays valid; a change starting at or before it (positionStart 5 with position 5)
                // ends the sync.
                if (positionStart > position && isAnchorValid()) return
                finish()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                finish()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                finish()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                finish()
            }
        }

        // When the list has no adapter, only the layout listener guards the sync; attaching an
        // adapter later fails the identity check and ends it.
        adapter?.registerAdapterDataObserver(observer)
        list.addOnLayoutChangeListener(listener)
        // The cancel lambda can be called any number of times; after the first finish it does
        // nothing.
        return {
            finish()
        }
    }

    /**
     * 根据 StaggeredGridLayoutManager / SpannedStaggeredGridLayoutManager 设置 spanCount。
     */
    fun applySpanCount(layoutManager: RecyclerView.LayoutManager?, spanCount: Int) {
        // Managers of any other type are left unchanged, without error.
        when (layoutManager) {
            is SpannedStaggeredGridLayoutManager -> layoutManager.spanCount = spanCount
            is StaggeredGridLayoutManager -> layoutManager.spanCount = spanCount
        }
    }

    /** 把各列首个可见 item 的位置写入 [out]。 */
    fun findFirstVisibleItemPositions(layoutManager: RecyclerView.LayoutManager?, out: IntArray) {
        // out should hold at least spanCount entries, as StaggeredGridLayoutManager requires; for
        // other managers it is left untouched.
        when (layoutManager) {
            is SpannedStaggeredGridLayoutManager -> layoutManager.findFirstVisibleItemPositions(out)
            is StaggeredGridLayoutManager -> layoutManager.findFirstVisibleItemPositions(out)
        }
    }

    /** 把各列最后一个可见 item 的位置写入 [out]。 */
    fun findLastVisibleItemPositions(layoutManager: RecyclerView.LayoutManager?, out: IntArray) {
        when (layoutManager) {
            is SpannedStaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(out)
            is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(out)
        }
    }

    /**
     * Non-staggered managers ignore the request, so the list does not move.
     */
    fun scrollToPositionWithOffset(layoutManager: RecyclerView.LayoutManager?, position: Int, offset: Int) {
        when (layoutManager) {
            is SpannedStaggeredGridLayoutManager -> layoutManager.scrollToPositionWithOffset(position, offset)
            is StaggeredGridLayoutManager -> layoutManager.scrollToPositionWithOffset(position, offset)
        }
    }

    /**
     * 为 MediaList 添加双列装饰器
     * 
     * @param feedList 列表视图
     * @param decorationColor 背景绘制颜色
     * @param feedAdapter Feed 适配器（用于获取 ViewType）
     * @param forMomentsFragment 是否用于 MomentsFragment（首行有额外顶部间距）
     */
    fun applyDecoration(
        feedList: MediaList,
        decorationColor: Int,
        feedAdapter: FeedAdapter,
        forMomentsFragment: Boolean
    ) {
        // Passes no horizontal margin, so the default outer and inner spacing apply, no tag is
        // written and uniform inset stays off.
        addDualColumnDecoration(
            feedList = feedList,
            decorationColor = decorationColor,
            feedAdapter = feedAdapter,
            forMomentsFragment = forMomentsFragment
        )
    }

    fun applyDecorationWithMargin(
        feedList: MediaList,
        decorationColor: Int,
        feedAdapter: FeedAdapter,
        forMomentsFragment: Boolean,
        horizontalMargin: Int?
    ) {
        // A null horizontalMargin behaves like applyDecoration; a value switches the gutter to 8dp
        // and stores the margin in the tag, with uniform inset still off.
        addDualColumnDecoration(
            feedList = feedList,
            decorationColor = decorationColor,
            feedAdapter = feedAdapter,
            forMomentsFragment = forMomentsFragment,
            horizontalMargin = horizontalMargin
        )
    }

    fun createFeedAdapter(
        glFragment: GLFragment,
        squareId: String?,
        videoAction: IVideoAction,
        fullSpanTypeHolderCallback: ((parent: ViewGroup, viewType: Int) -> AdapterViewHolder<*>?)? = null
    ): AdvancedDelegate {
        // 具体的卡片绘制需要通过 SquareFeedHolderDelegate 来完成
        val feedDelegate = DualFeedDelegateV2(
            glFragment,
            squareId.orEmpty(),
            videoAction,
        )
        // Without a callback the plain card delegate is returned; otherwise it is wrapped so the
        // callback gets the first chance to create each holder.
        if (fullSpanTypeHolderCallback == null) return feedDelegate
        return FullSpanTypeAdapter(fullSpanTypeHolderCallback, feedDelegate)
    }

    /**
     * 添加双列装饰器；传入 [horizontalMargin] 时把它记入 RecyclerView 的 tag，
     * 或在 uniform inset 时按列表宽度自适应调整 padding。
     *
     * @param horizontalMargin 自定义横向边距；传入时内部间距改为 8dp。
     * @param uniformHorizontalInset 是否让所有 item 获得相同 inset，仅在传入 [horizontalMargin] 时生效。
     */
    fun addDualColumnDecoration(
        feedList: MediaList,
        decorationColor: Int,
        feedAdapter: FeedAdapter,
        forMomentsFragment: Boolean = false,
        horizontalMargin: Int? = null,
        uniformHorizontalInset: Boolean = false
    ) {
        // margin is the outer inset used for the edge columns and for full-span items when uniform
        // inset is off.
        val margin = horizontalMargin ?: dualItemHor
        
        // The 8dp gutter is resolved from the list's context at call time, while the default comes
        // from the value precomputed with the global context.
        val spacing = if (horizontalMargin != null) DisplayUtil.dpToPx(feedList.context, 8f) else dualItemHorInner

        // uniform inset 只用于显式传入 horizontalMargin 的列表
        val uniformInset = uniformHorizontalInset && horizontalMargin != null

        // The tag ends up holding either the raw margin or, in uniform mode, half the gutter
        // (written by applyAdaptiveMargin); computeSpanWidth treats it as the outer margin.
        if (horizontalMargin != null) {
            // uniform inset 时按列表宽度自适应调整 padding，否则只记录边距
            if (uniformInset) {
                applyAdaptiveMargin(feedList, horizontalMargin, spacing)
            } else {
                feedList.setTag(R.id.dual_column_adaptive_margin, horizontalMargin)
            }
        }
        // The paint is built once per decoration; decorationColor is passed to
        // ContextCompat.getColor, so it must be a color resource id, not an ARGB value.
        val paint = Paint().apply {
            color = ContextCompat.getColor(ContextProvider.getGlobalContext(), decorationColor)
            style = Paint.Style.FILL
        }
        val margin1 = margin
        val gutter = spacing
        val rv = feedList
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Resetting first means every early return or caught exception leaves zero insets
                // rather than stale values from a recycled rect.
                outRect.set(0, 0, 0, 0)
                try {
                    val itemColumnCount = CircleFeedHelper.getColumnCount(feedList)
                    val position = parent.getChildAdapterPosition(view)
                    val itemViewType = feedAdapter.getItemViewType(position)
                    // With one column, items get no insets at all.
                    if (itemColumnCount == 1) return
                    // A cast failure for non-staggered layout params is caught below and leaves
                    // the zeroed rect.
                    val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams

                    if (lp.isFullSpan) {
                        // Full-span items keep a dualItemVer gap above them, except the very first
                        // item. In uniform mode a gutter of 21 splits into left 10 and right 11;
                        // otherwise both sides get the outer margin.
                        outRect.top = if (position == 0) 0 else dualItemVer
                        val firstHalfInset = if (uniformInset) gutter / 2 else margin1
                        outRect.left = firstHalfInset
                        outRect.right = if (uniformInset) gutter - firstHalfInset else margin1
                        return
                    }
                    
                    if (DualFeedDelegateV2.isDualFeedV2Type(itemViewType)) {
                        // Positions below the column count are treated as the first row; with 2
                        // columns, positions 0 and 1 get the extra top gap only for
                        // MomentsFragment.
                        if (position < itemColumnCount) {
                            outRect.top = if (forMomentsFragment) feedSpaceForMomentsFragment else 0
                        } else {
                            outRect.top = dualItemVer
                        }
                        // For two columns, span 0 gets (margin, gutter/2) and span 1 gets
                        // (gutter/2, margin), so adjacent cards are separated by one full gutter.
                        applyItemInsets(
                            uniformInset = uniformInset,
                            rect = outRect,
                            gutter = gutter,
                            list = feedList,
                            spanIndex = lp.spanIndex,
                            firstHalfInset = margin1,
                            lastSpanInset = gutter
                        )
                    } else {
                        // Other view types use itemSpace both on top and as the outer inset, with
                        // itemInner as the gutter between columns.
                        outRect.top = itemSpace
                        applyItemInsets(
                            uniformInset = uniformInset,
                            rect = outRect,
                            gutter = gutter,
                            list = feedList,
                            spanIndex = lp.spanIndex,
                            firstHalfInset = itemSpace,
                            lastSpanInset = itemInner
                        )
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }

            // Uniform mode ignores spanIndex and gives every column half a gutter on each side,
            // while list padding supplies the outer margin; otherwise computeSpanInsets splits the
            // space using the current column count.
            private fun applyItemInsets(
                uniformInset: Boolean,
                rect: Rect,
                gutter: Int,
                list: MediaList,
                spanIndex: Int,
                firstHalfInset: Int,
                lastSpanInset: Int
            ) {
                if (uniformInset) {
                    rect.left = gutter / 2
                    rect.right = gutter - rect.left
                } else {
                    val insets = computeSpanInsets(spanIndex, CircleFeedHelper.getColumnCount(list), firstHalfInset, lastSpanInset)
                    rect.left = insets.first
                    rect.right = insets.second
                }
            }

            // onDraw runs before the children are drawn, so these rectangles act as backgrounds
            // behind the cards.
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                try {
                    for (i in 0 until parent.childCount) {
                        val child = parent.getChildAt(i)
                        val position = parent.getChildAdapterPosition(child)
                        // Views with no adapter position, such as ones being removed, are skipped.
                        if (position == RecyclerView.NO_POSITION) continue
                        val itemColumnCount = CircleFeedHelper.getColumnCount(feedList)
                        val itemViewType = feedAdapter.getItemViewType(position)
                        val hasDivider = ComponentRegistry.getInstance()
                            .feedRegistry.supportsDivider(itemViewType)
                        // For MomentsFragment, the strip from the canvas top down to the first
                        // dual card fills the extra top gap, spanning from paddingLeft to the full
                        // width.
                        if (position == 0 && forMomentsFragment && DualFeedDelegateV2.isDualFeedV2Type(itemViewType)) {
                            c.drawRect(parent.paddingLeft.toFloat(), 0f,
                                parent.width.toFloat(),
                                child.top.toFloat(), paint)
                        }
                        if (position == 0) continue
                        if (itemColumnCount == 1 && hasDivider) {
                            c.drawRect(parent.paddingLeft.toFloat(), child.top.toFloat(),
                                parent.width.toFloat(),
                                child.top.toFloat(), paint)
                        } else if (DualFeedDelegateV2.isDualFeedV2Type(itemViewType)) {
                            // Dual cards get a background that starts dualItemVer above the card,
                            // covering the gap set in getItemOffsets, and runs down to its bottom.
                            // Position 0 has already been skipped.
                            c.drawRect(parent.paddingLeft.toFloat(), (child.top - dualItemVer).toFloat(),
                                parent.width.toFloat(),
                                child.bottom.toFloat(), paint)
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }
        })
    }

    // ---- Adaptive size-aware margins: 让 decoration 的 item inset 与 column width 自洽。----

    /**
     * 按列表宽度设置左右 padding，并在宽度变化时重新计算；边距 tag 记为 [gutter] 的一半。
     */
    fun applyAdaptiveMargin(feedList: MediaList, horizontalMargin: Int, gutter: Int) {
        // Falls back to 2 columns when the manager is not staggered, because getSpanCount2 returns
        // 0 then.
        val spanCount = getSpanCount2(feedList.layoutManager).takeIf { it > 0 } ?: 2
        // Before the first layout the width may be 0; applyCenteredPadding then uses just the
        // minimum padding, and the listener recomputes it once a real width arrives.
        applyCenteredPadding(feedList, feedList.width, spanCount, horizontalMargin, gutter)
        feedList.addOnLayoutChangeListener(PaddingUpdateListener(feedList, horizontalMargin, gutter))
        // In uniform mode each item already has half a gutter on each side, so that half is what
        // computeSpanWidth reads as the margin.
        feedList.setTag(R.id.dual_column_adaptive_margin, gutter / 2)
    }

    internal fun getSpanCount2(layoutManager: RecyclerView.LayoutManager?): Int = when (layoutManager) {
        is SpannedStaggeredGridLayoutManager -> layoutManager.spanCount
        is StaggeredGridLayoutManager -> layoutManager.spanCount
        else -> 0
    }

    /** 监听 [feedList] 宽度变化，在宽度改变时重算 left/right padding。 */
    private class PaddingUpdateListener(
        private val feedList: MediaList,
        private val horizontalMargin: Int,
        private val gutter: Int
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // Collapsed layouts and changes in height only are ignored, so the padding is
            // recomputed only when the width really changes.
            if (right <= left) return
            val width = right - left
            val oldWidth = oldRight - oldLeft
            if (width == oldWidth) return
            val spanCount = getSpanCount2(feedList.layoutManager).takeIf { it > 0 } ?: 2
            applyCenteredPadding(feedList, width, spanCount, horizontalMargin, gutter)
        }
    }

    /**
     * 按 [spanIndex] 返回该列卡片的左右 inset：两列以内时偶数列左侧为 [horizontalMargin]、右侧为 [gutter] 的一半，
     * 奇数列相反；多列时按列均分总间距。
     */
    internal fun computeSpanInsets(spanIndex: Int, spanCount: Int, horizontalMargin: Int, gutter: Int): Pair<Int, Int> {
        if (spanCount > 2) {
            // Each item gets the same total horizontal inset, itemWidth, so the columns stay
            // equal. With margin 30, gutter 20 and 3 columns, itemWidth is 33 and the insets are
            // (30,3), (17,16) and (4,29). Neighbouring insets add up to 20.
            val itemWidth = (2 * horizontalMargin + (spanCount - 1) * gutter) / spanCount
            val left = horizontalMargin + spanIndex * (gutter - itemWidth)
            return left to (itemWidth - left)
        }
        // With two or fewer columns, even spans put the outer margin on the left and odd spans on
        // the right; one column still yields (margin, gutter/2).
        return if (spanIndex % 2 == 0) {
            horizontalMargin to gutter / 2
        } else {
            gutter / 2 to horizontalMargin
        }
    }

    /**
     * 计算跨 [spanCount] 列的内容宽度（含列间距），无自适应 tag 或列数不合法时返回 null。
     */
    fun computeSpanWidth(list: View?, spanCount: Int): Int? {
        val rv = list as? RecyclerView ?: return null
        val margin = rv.getTag(R.id.dual_column_adaptive_margin) as? Int ?: return null
        val effectiveCount = getSpanCount2(rv.layoutManager).takeIf { it > 0 } ?: return null
        // The requested span count must lie between 1 and the manager's span count.
        if (spanCount <= 0 || spanCount > effectiveCount) return null

        // Before the list has a width, the screen width stands in, minus the current horizontal
        // padding.
        val listWidth = (if (rv.width > 0) rv.width else DisplayUtil.getScreenWidth(rv.context)) - rv.paddingLeft
        val effectiveWidth = listWidth - rv.paddingRight
        // If no gutter tag is present, 8dp is assumed, matching the gutter addDualColumnDecoration
        // uses when a margin is given.
        val gutter = rv.getTag(R.id.dual_column_adaptive_gutter) as? Int
            ?: DisplayUtil.dpToPx(rv.context, 8f)
        val itemWidth = computeItemWidth(effectiveWidth, effectiveCount, margin, gutter)
        // With width 1080, no padding, margin 27, gutter 24 and 2 columns, each item is 501 and
        // spanning both gives 501*2+24 = 1026.
        return itemWidth * spanCount + gutter * (spanCount - 1)
    }

    /**
     * 按列表宽度 [width] 设置左右 padding，使剩余宽度按 [spanCount] 取整，余量左右平分。上下 padding 不动。
     */
    fun applyCenteredPadding(
        list: RecyclerView,
        width: Int,
        spanCount: Int,
        horizontalMargin: Int,
        gutter: Int
    ) {
        val half = gutter / 2
        // Items already carry half a gutter from uniform inset, so head and tail add only the rest
        // of the outer margin; margin 27 with gutter 24 gives 15 each.
        val head = (horizontalMargin - half).coerceAtLeast(0)
        val tail = (horizontalMargin - (gutter - half)).coerceAtLeast(0)
        val contentMin = head + tail
        val available = width - contentMin
        val totalPadding = if (spanCount > 0 && available > 0) {
            // With width 1083, head and tail 15, and 2 columns, available is 1053 and the stride
            // rounds to 527. Total padding is 1083-1054 = 29, leading is 15+(29-30)/2 = 15 and
            // trailing is 14.
            val itemStride = (available + spanCount / 2) / spanCount // 四舍五入
            (width - itemStride * spanCount).coerceAtLeast(0)
        } else {
            contentMin
        }
        val leading = (head + (totalPadding - contentMin) / 2).coerceAtLeast(0)
        val trailing = totalPadding - leading
        // Padding is set only on change, because setPadding requests another layout and this runs
        // inside layout-change callbacks.
        if (list.paddingLeft != leading || list.paddingRight != trailing) {
            list.setPadding(leading, list.paddingTop, trailing, list.paddingBottom)
        }
    }

    /**
     * 给定列表可用宽度与自适应参数，按当前列数计算单列内容宽度，无自适应 tag 时返回 null。
     * 用于 [observeWidthChange] 判断列宽是否变化。
     */
    fun computeColumnWidth(list: View?): Int? {
        val rv = list as? RecyclerView ?: return null
        val margin = rv.getTag(R.id.dual_column_adaptive_margin) as? Int ?: return null
        // Unlike computeSpanWidth, an unknown manager counts as one column here instead of
        // returning null.
        val effectiveCount = getSpanCount2(rv.layoutManager).takeIf { it > 0 } ?: 1
        val width = (if (rv.width > 0) rv.width else DisplayUtil.getScreenWidth(rv.context)) - rv.paddingLeft
        val effectiveWidth = width - rv.paddingRight
        val gutter = rv.getTag(R.id.dual_column_adaptive_gutter) as? Int
            ?: DisplayUtil.dpToPx(rv.context, 8f)
        return computeItemWidth(effectiveWidth, effectiveCount, margin, gutter)
    }

    /** 按可用宽度、列数、外边距和列间距计算单列宽度，不小于 0。 */
    internal fun computeItemWidth(listWidth: Int, spanCount: Int, horizontalMargin: Int, gutter: Int): Int {
        if (spanCount <= 0) return 0
        // For example, width 1080, 2 columns, margin 27 and gutter 24 leave 1002 free, or 501 per
        // column; a negative result is clamped to 0.
        val free = listWidth - horizontalMargin * 2 - (spanCount - 1) * gutter
        return (free / spanCount).coerceAtLeast(0)
    }

    /**
     * 按宽度（dp）返回列数。
     */
    fun columnsForWidth(widthDp: Float): Int = when {
        // A boundary width falls into the wider bucket: exactly 600dp gives 3 columns and exactly
        // 1440dp gives 5.
        widthDp < 600f -> 2
        widthDp < 840f -> 3
        widthDp < 1440f -> 4
        else -> 5
    }

    /**
     * 按 Feed 类型设置 viewType，不支持的类型返回 null。
     */
    fun applyFeedViewType(feedEntity: FeedEntity?): FeedEntity? {
        if (feedEntity == null) return null
        // The entity is changed in place and returned; for an unlisted type, null is returned and
        // viewType is left as it was.
        val viewType = when (feedEntity.type) {
            1 -> 19796
            2, 3 -> 19794
            6 -> 19795
            10 -> 19797
            11 -> 19798
            else -> return null
        }
        feedEntity.viewType = viewType
        return feedEntity
    }

    fun isRecommendType(type: String?): Boolean {
        // Null or empty types are rejected; otherwise the match is exact and case-sensitive
        // against recommendTypes.
        if (type.isNullOrEmpty()) return false
        return recommendTypes.contains(type)
    }

    /**
     * 监听 [itemView] 的布局变化，当 [list] 的列宽（见 [computeColumnWidth]）变为新的正值时回调 [onWidthChanged]；
     * [list] 没有自适应边距 tag 时不监听。
     */
    fun observeWidthChange(
        list: View?,
        itemView: View,
        onWidthChanged: (Int) -> Unit
    ) {
        // The check runs once: if the tag is added only later, no listener is ever installed.
        if (computeColumnWidth(list) == null) return
        // Starting at 0 makes the first positive width always notify; this state belongs to this
        // call and is captured by the listener.
        var lastNotifiedWidth = 0

        val listener = View.OnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            if (right <= left) return@OnLayoutChangeListener
            // Layout passes of itemView only trigger the check; the width itself is recomputed
            // from the list's size, padding and tags.
            val currentWidth = computeColumnWidth(list) ?: return@OnLayoutChangeListener
            if (currentWidth <= 0 || currentWidth == lastNotifiedWidth) return@OnLayoutChangeListener
            lastNotifiedWidth = currentWidth
            onWidthChanged(currentWidth)
        }

        itemView.addOnLayoutChangeListener(listener)
    }

    /**
     * 包装的 Delegate：
     * 1. 优先尝试上层自定义的 FullSpan holder
     * 2. 如果上层不处理，再回退到 [SquareFeedHolderDelegate] 创建真正的 Square item holder
     */
    private class FullSpanTypeAdapter(
        private val fullSpanTypeHolderCallback: (parent: ViewGroup, viewType: Int) -> AdapterViewHolder<*>?,
        private val delegate: DualFeedDelegateV2
    ) : AdvancedDelegate() {
        /**
         * The callback is asked first for every viewType; only a null result falls back to the
         * card delegate.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
            // 1.外部支持了全局的Span，就使用外部的 holder
            // 2.不支持，则使用内部 SquareFeedHolderDelegate 创建
            return fullSpanTypeHolderCallback(parent, viewType)
                ?: delegate.onCreateViewHolder(parent, viewType)
        }
    }
}

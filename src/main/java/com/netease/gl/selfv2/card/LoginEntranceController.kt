/*
 * Lays out entrance item holders in a ViewPager with eight per page, as two rows of four, and
 * keeps the page indicator, selection and fading in step with scrolling. submitViewHolders is the
 * entry point: it copies the holders, splits them into per-page snapshots in page2ItemList,
 * rebuilds every page through the adapter and sizes the pager. bindPager attaches the adapter and
 * the page listener that drives showPage and updatePageOffsets. Sizes depend on the fragment's
 * dual-column mode. Single column uses fixed dp values and a fixed pager height. Dual column
 * scales the sizes and lets PagerHeightListener measure the pages to set the height.
 */
package com.netease.gl.selfv2.card

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.netease.gl.R
import com.netease.gl.databinding.EntranceItemBinding
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.self.ui.view.EntranceItemHolder
import com.netease.gl.selfv2.HeaderLayoutMath

/**
 * 功能入口模块
 */
class LoginEntranceController(internal val entranceAbilityCard: EntranceAbilityCard) {

    /**
     * Holders in display order: holder i sits on page i / 8 at slot i % 8. submitViewHolders
     * replaces the whole list.
     */
    private val viewHolders = ArrayList<EntranceItemHolder>(16)
    /**
     * Ceiling of holders / pageSize, so it is 0 when there are no holders.
     */
    private var pageCount: Int = 0
    private val columnCount = 4
    private val rowCount = 2
    /**
     * Eight slots per page. A page with fewer holders is padded with invisible placeholders in
     * instantiateItem.
     */
    private val pageSize = columnCount * rowCount
    /**
     * Maps a page index to a snapshot of that page's holders, used to set selection and alpha page
     * by page.
     */
    private val page2ItemList = SparseArrayCompat<List<EntranceItemHolder>>(2)
    private val tag: String = "LoginEntranceAbilityController"

    private val pageAdapter = object : PagerAdapter() {
        // Empties each row and then the page, so the shared holder views lose their parent and can
        // be added to a rebuilt page.
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val pager = obj as? ViewGroup ?: return
            for (i in 0 until pager.childCount) {
                (pager.getChildAt(i) as? ViewGroup)?.removeAllViews()
            }
            pager.removeAllViews()
            container.removeView(pager)
        }

        override fun getCount(): Int {
            return pageCount
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page, so a new
        // holder list always gets freshly built rows.
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val ctx = container.context
            val density = ctx.resources.displayMetrics.density
            // In dual column mode, sizes derive from the fragment root width in dp. In single
            // column mode, fixed dp values are used and scale stays 1.
            val isDualColumn = entranceAbilityCard.getSelfFragment().isDualColumnMode
            val fragmentWidthDp = if (isDualColumn) {
                val root = entranceAbilityCard.getSelfFragment().binding.selfNativeRoot
                root.width / density
            } else {
                0f
            }
            val scale = if (isDualColumn) HeaderLayoutMath.clampViewportFraction(fragmentWidthDp) else 1f
            // Every item in a row gets this same width. Single column uses 66dp, e.g. 198px at
            // density 3.
            val itemWidthPx = if (isDualColumn) {
                CardLayoutMetrics.columnWidthPx(entranceAbilityCard.getAvailableWidthPx(), density)
            } else {
                (66f * density).toInt()
            }
            // Applied as the top margin of each row after the first. For example, dual column at
            // scale 0.9 and density 3 gives (9 * 0.9 * 3).toInt() = 24px.
            val rowSpacingPx = if (isDualColumn) {
                (9f * scale * density).toInt().coerceAtLeast(0)
            } else {
                (ROW_SPACING_DP * density).toInt()
            }
            // The page root is a vertical stack of row layouts with top padding of
            // PAGE_TOP_SPACING_DP. PagerHeightListener counts this padding when it measures.
            val pager = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                clipChildren = false
                clipToPadding = false
                setPadding(0, (PAGE_TOP_SPACING_DP * density).toInt(), 0, 0)
            }
            // Slice bounds for this page. For example, with 13 holders page 1 covers indices 8
            // until 13, which is five real items.
            val startIndex = position * pageSize
            val endIndex = (startIndex + pageSize).coerceAtMost(viewHolders.size)
            for (i in startIndex until endIndex) {
                viewHolders[i].setTopSpacing(PAGE_TOP_SPACING_DP)
            }
            // A mutable copy of the slice's item views, so placeholders can be appended without
            // touching viewHolders.
            val pageViews = viewHolders
                .subList(startIndex, endIndex)
                .mapTo(ArrayList(pageSize)) { it.itemView }

            if (isDualColumn) {
                // coerceAtLeast keeps the icon at least 1px and the text margin non-negative when
                // scale times density rounds down.
                val entranceIconSizePx = (27f * scale * density)
                    .toInt().coerceAtLeast(1)
                val entranceTextTopMarginPx = (8f * scale * density)
                    .toInt().coerceAtLeast(0)

                pageViews.forEach { itemView ->
                    itemView.findViewById<ImageView>(R.id.iv_entrance_icon)?.let { icon ->
                        val iconLp = icon.layoutParams
                        iconLp.width = entranceIconSizePx
                        iconLp.height = entranceIconSizePx
                        icon.layoutParams = iconLp
                    }

                    itemView.findViewById<TextView>(R.id.tv_entrance_name)?.let { name ->
                        if (name.textSize != 10.8f * ctx.resources.displayMetrics.scaledDensity) {
                            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.8f)
                        }
                        name.maxLines = 2
                        name.ellipsize = TextUtils.TruncateAt.END

                        val nameLp = name.layoutParams as? ViewGroup.MarginLayoutParams
                        // The layout params are reassigned only when the margin actually changes.
                        if (nameLp != null && nameLp.topMargin != entranceTextTopMarginPx) {
                            nameLp.topMargin = entranceTextTopMarginPx
                            name.layoutParams = nameLp
                        }
                    }
                }
            }

            // Fill the page with invisible placeholders so every row keeps its full column count
            while (pageViews.size < pageSize) {
                // Inflated without being attached; the row loop below adds placeholders like real
                // items. In the 13-holder example, page 1 gets three placeholders.
                val emptyItem = EntranceItemBinding.inflate(LayoutInflater.from(ctx), pager, false)
                emptyItem.root.visibility = View.INVISIBLE
                pageViews.add(emptyItem.root)
            }

            // Each row takes columnCount consecutive views: row 0 uses slots 0 to 3 and row 1 uses
            // slots 4 to 7.
            for (row in (0 until rowCount)) {
                val flexLayout = FlexboxLayout(ctx).apply {
                    flexDirection = FlexDirection.ROW
                    flexWrap = FlexWrap.NOWRAP
                    // SPACE_BETWEEN spreads the four fixed-width items across the row.
                    // Placeholders keep the positions of a short last row the same as a full one.
                    justifyContent = JustifyContent.SPACE_BETWEEN
                    alignItems = CardLayoutMetrics.rowAlignItems
                    clipChildren = false
                    clipToPadding = false
                }

                val startIdx = row * columnCount
                val endIdx = startIdx + columnCount

                for (index in startIdx until endIdx) {
                    val view = pageViews[index]
                    (view.parent as? ViewGroup)?.removeView(view)
                    flexLayout.addView(view, FlexboxLayout.LayoutParams(itemWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT))
                }

                pager.addView(flexLayout, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    if (row > 0) {
                        topMargin = rowSpacingPx
                    }
                })
            }

            container.addView(pager, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            return pager
        }
    }

    /**
     * Sets the indicator margins for the current mode, then the pager height. Single column gets a
     * fixed height; dual column gets a measured one through a one-shot layout listener.
     */
    private fun applyLayoutSizes() {
        val isDualColumn = entranceAbilityCard.getSelfFragment().isDualColumnMode
        val pager = getBinding().entranceViewPager
        val density = pager.resources.displayMetrics.density

        val indicatorLp = getBinding().indicatorView.layoutParams as? ViewGroup.MarginLayoutParams
        if (indicatorLp != null) {
            // Indicator margins are 8/2dp in dual column and 12/8dp otherwise. The params are
            // reassigned only when either margin differs.
            val targetTopDp = if (isDualColumn) 8 else 12
            val targetBottomDp = if (isDualColumn) 2 else 8
            val targetTopPx = (targetTopDp * density).toInt()
            val targetBottomPx = (targetBottomDp * density).toInt()
            if (indicatorLp.topMargin != targetTopPx || indicatorLp.bottomMargin != targetBottomPx) {
                indicatorLp.topMargin = targetTopPx
                indicatorLp.bottomMargin = targetBottomPx
                getBinding().indicatorView.layoutParams = indicatorLp
            }
        }

        if (!isDualColumn) {
            // The single column pager height is a fixed 148dp, e.g. 444px at density 3.
            val targetHeight = (BASELINE_PAGER_HEIGHT_DP * density).toInt()
            val lp = pager.layoutParams
            if (lp.height != targetHeight) {
                lp.height = targetHeight
                pager.layoutParams = lp
            }
            return
        }

        // Each call adds a new PagerHeightListener. It removes itself after the next layout, when
        // the pages have real heights to measure.
        pager.addOnLayoutChangeListener(PagerHeightListener(pager, this, density))
    }

    /**
     * Sets the fade fraction of every holder from the ViewPager scroll position and offset.
     */
    private fun updatePageOffsets(position: Int, positionOffset: Float) {
        // The current page gets the remaining share of the scroll, the next page the scrolled share
        for (i in 0 until pageCount) {
            // For example, position 0 with offset 0.25 gives page 0 a fraction of 0.75, page 1 a
            // fraction of 0.25, and every other page 0.
            val alphaFraction = when (i) {
                position -> (1 - positionOffset).coerceIn(0f, 1f)
                position + 1 -> positionOffset.coerceIn(0f, 1f)
                else -> 0f
            }

            // Pages with no entry in page2ItemList are skipped.
            page2ItemList[i]?.forEach { it.setAlphaFraction(alphaFraction) }
        }
    }

    internal fun getBinding() = entranceAbilityCard.getEntranceBinding()

    /**
     * Moves the indicator and leaves only the given page's holders selected. Clearing every holder
     * first removes the mark from the previously selected page.
     */
    private fun showPage(position: Int) {
        Logger.debug(tag, "onPageSelected $position")
        getBinding().indicatorView.setPosition(position)

        viewHolders.forEach { it.setSelectedState(false) }

        page2ItemList[position]?.forEach { holder ->
            holder.setSelectedState(true)
        }

    }

    /**
     * The pager and indicator get one shared visibility. A later submitViewHolders still hides the
     * indicator when there is only one page.
     */
    fun setEntranceVisible(showNewVersion: Boolean) {
        val visibility = if (showNewVersion) {
            View.VISIBLE
        } else {
            View.GONE
        }
        getBinding().entranceViewPager.visibility = visibility
        getBinding().indicatorView.visibility = getBinding().entranceViewPager.visibility
    }

    /**
     * Registers the scroll and selection callbacks, sets the adapter, then jumps to page 0 without
     * animation.
     */
    fun bindPager() {
        getBinding().entranceViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                updatePageOffsets(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                showPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        getBinding().entranceViewPager.adapter = pageAdapter
        getBinding().entranceViewPager.setCurrentItem(0, false)
    }

    fun refreshLayout() {
        applyLayoutSizes()
    }

    /**
     * Replaces the holders and rebuilds the pages. The current page stays selected when it still
     * exists.
     */
    fun submitViewHolders(viewHolderList: List<EntranceItemHolder>) {
        // Read before the adapter count changes, so the same page index can be reselected
        // afterwards.
        val currentPage = getBinding().entranceViewPager.currentItem

        viewHolders.clear()

        viewHolders.addAll(viewHolderList)
        // Ceiling division: e.g. 13 holders gives (13 + 7) / 8 = 2 pages, 8 gives 1, and 0 gives
        // 0.
        pageCount = (viewHolders.size + pageSize - 1) / pageSize

        // All new holders start unselected; showPage below selects the current page's holders.
        viewHolderList.forEach { it.setSelectedState(false) }

        page2ItemList.clear()
        for (idx in (0 until pageCount)) {
            val startIdx = idx * pageSize
            // The last page ends at the list size; every earlier page is full.
            val endIdx = if (idx == pageCount - 1) {
                viewHolders.size
            } else {
                startIdx + pageSize
            }
            // toList copies the slice, so the stored page lists stay valid after viewHolders is
            // cleared on the next submission.
            page2ItemList.put(idx, viewHolders.subList(startIdx, endIdx).toList())
        }

        pageAdapter.notifyDataSetChanged()
        // If the remembered page no longer exists, no holder is marked selected.
        if (currentPage < pageCount) {
            showPage(currentPage)
        }

        getBinding().indicatorView.visibility = if (pageCount > 1) View.VISIBLE else View.GONE
        getBinding().indicatorView.setCount(pageCount)
        // Keeping as many offscreen pages as there are pages holds every page attached, so height
        // measuring and fading reach all of them.
        getBinding().entranceViewPager.offscreenPageLimit = pageCount

        applyLayoutSizes()

        // One-shot listener: after the rebuilt pages are laid out, it resets the fade so the
        // current page is fully opaque and every other page is transparent.
        getBinding().entranceViewPager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                updatePageOffsets(getBinding().entranceViewPager.currentItem, 0f)
            }
        })

        // Runs again after the layout listener is registered. In dual column mode, this adds
        // another one-shot height listener.
        applyLayoutSizes()
    }

    companion object {
        /**
         * Dimensions in dp, multiplied by the display density where they are used.
         */
        private const val BASELINE_PAGER_HEIGHT_DP = 148f
        private const val PAGE_TOP_SPACING_DP = 8f
        private const val ROW_SPACING_DP = 10f
        private const val RED_TIP_ANCHOR_TOP_DP = 8f
    }
}

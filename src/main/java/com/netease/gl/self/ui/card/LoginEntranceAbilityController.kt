/*
 * Splits a list of entrance item view holders into pages of a ViewPager, each page a GridLayout of
 * four columns by two rows, with invisible placeholders filling a short last page.
 * updateNewVersion replaces the list, recomputes the page count and a page-to-holders map, then
 * asks the adapter to rebuild every page. onViewCreated attaches the adapter and a page listener,
 * and each page selection moves the indicator and sets the showed flag only on the holders of that
 * page. onVersionChanged shows or hides the pager and indicator together.
 */
package com.netease.gl.self.ui.card

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.collection.SparseArrayCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.R
import com.netease.gl.databinding.ItemSelfPageEntranceBinding
import com.netease.gl.databinding.LayoutEntranceAbilityCardBinding
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.self.ui.view.IEntranceItemViewHolder
import com.netease.xcrash.Util

/**
 * The binding is read through the card on every access, so the card's binding must exist before
 * any method here runs.
 */
internal class LoginEntranceAbilityController(
    private val entranceAbilityCard: EntranceAbilityCard
) {
    private val tag = Util.d("")

    /**
     * Flat ordered list of all holders; page p covers indices p*pageSize until min((p+1)*pageSize,
     * size).
     */
    private val viewHolders = ArrayList<IEntranceItemViewHolder>(16)
    private val columnCount = 4
    private val rowCount = 2
    private val pageSize = columnCount * rowCount
    /**
     * Stays 0 until updateNewVersion runs, so until then the adapter reports no pages.
     */
    private var pageCount = 0

    /**
     * Rebuilt by updateNewVersion and read by onViewPageSelected to know which holders to mark as
     * showed.
     */
    private val page2ItemList = SparseArrayCompat<List<IEntranceItemViewHolder>>(2)

    private val binding: LayoutEntranceAbilityCardBinding
        get() = entranceAbilityCard.binding

    private val viewPager: ViewPager
        get() = binding.entranceViewPager

    private val pageAdapter = object : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return pageCount
        }

        // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so
        // a new holder list is always laid out again.
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        // Detaching the holders' root views from the old grid lets the same views be added to a
        // freshly built grid later.
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
            (`object` as ViewGroup).removeAllViews()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layout = GridLayout(container.context).apply {
                setBackgroundResource(R.drawable.bg_mine_card)
                clipChildren = false
                clipToPadding = false
                orientation = GridLayout.VERTICAL
                rowCount = this@LoginEntranceAbilityController.rowCount
                columnCount = this@LoginEntranceAbilityController.columnCount
                clipChildren = false
                clipToPadding = false
                setPadding(
                    DisplayUtil.dip2px(AppProfile.getContext(), 7f),
                    DisplayUtil.dip2px(AppProfile.getContext(), 8f),
                    DisplayUtil.dip2px(AppProfile.getContext(), 7f),
                    DisplayUtil.dip2px(AppProfile.getContext(), 12f)
                )
            }
            // 入口视图列表
            val entranceViewList = viewHolders.subList(
                position * pageSize,
                (position * pageSize + pageSize).coerceAtMost(viewHolders.size)
            ).map { it.getRootView() }.toMutableList()
            // Holder roots for this page, for example with 10 holders page 1 takes indices 8 until
            // 10, and this copy is padded below to pageSize.
            val entranceViewList1 = entranceViewList.toMutableList()
            // 不满一屏，使用占位视图
            while (entranceViewList1.size < pageSize) {
                // Placeholders are inflated from the real item layout and made INVISIBLE, so they
                // keep their cell space and real items stay the same width as on a full page.
                ItemSelfPageEntranceBinding.inflate(
                    LayoutInflater.from(layout.context),
                    layout,
                    false
                ).run {
                    root.visibility = View.INVISIBLE
                    entranceViewList1.add(root)
                }
            }
            // With the vertical orientation, child index 5 maps to row 5/4 = 1 and column 5%4 = 1;
            // weight 1f on both specs spreads the cells evenly.
            entranceViewList1.forEachIndexed { childIndex, childView ->
                layout.addView(childView, GridLayout.LayoutParams(
                    GridLayout.spec(
                        childIndex / columnCount,
                        1f
                    ),
                    GridLayout.spec(
                        childIndex % columnCount,
                        1f
                    )
                ).apply {
                    // Zero width and height, together with the weights and FILL gravity, let the
                    // grid split the page space equally among the cells.
                    width = 0
                    height = 0
                    setGravity(Gravity.FILL)
                })
            }
            container.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return layout
        }
    }

    /**
     * First clears showed on every holder, then sets it only for the selected page; a page missing
     * from the map leaves every flag false.
     */
    private fun onViewPageSelected(position: Int) {
        LogUtil.i(tag, Util.d("") + position)
        binding.indicatorView.setPosition(position)
        viewHolders.forEach {
            it.showed = false
        }
        page2ItemList.get(position)?.forEach {
            it.showed = true
        }
    }

    /**
     * The indicator copies the pager's visibility, but updateNewVersion later hides it again when
     * there is one page or none.
     */
    fun onVersionChanged(showNewVersion: Boolean) {
        binding.entranceViewPager.visibility = if (showNewVersion) View.VISIBLE else View.GONE
        binding.indicatorView.visibility = binding.entranceViewPager.visibility
    }

    fun onViewCreated() {
        binding.entranceViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                onViewPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.entranceViewPager.adapter = pageAdapter
        // Jumps to the first page without animation.
        binding.entranceViewPager.setCurrentItem(0, false)
    }

    /**
     * For example, 10 holders give pageCount (10+7)/8 = 2, with page 0 holding 0 until 8 and page
     * 1 holding 8 until 10; an empty list gives 0 pages.
     */
    fun updateNewVersion(viewHolderList: List<IEntranceItemViewHolder>) {
        // Read before the rebuild so the same page can be marked as showed afterwards.
        val selectedPage = binding.entranceViewPager.currentItem
        viewHolders.clear()
        viewHolders.addAll(viewHolderList)
        pageCount = (viewHolders.size + pageSize - 1) / pageSize
        viewHolderList.forEach {
            it.showed = false
        }

        page2ItemList.clear()
        for (page in 0 until pageCount) {
            // toList copies each slice, so the map does not hold views into viewHolders, which is
            // cleared on the next update.
            page2ItemList.put(page, viewHolders.subList(
                page * pageSize,
                if (page == pageCount - 1) viewHolders.size else (page * pageSize + pageSize)
            ).toList())
        }

        pageAdapter.notifyDataSetChanged()

        // If the old page no longer exists, nothing is marked here and every showed flag stays
        // false.
        if (selectedPage < pageCount) {
            onViewPageSelected(selectedPage)
        }
        binding.indicatorView.visibility = if (pageCount <= 1) View.GONE else View.VISIBLE
        binding.indicatorView.setCount(pageCount)
        // Every page is kept alive offscreen, so holder views stay attached while swiping.
        binding.entranceViewPager.offscreenPageLimit = pageCount
    }
}

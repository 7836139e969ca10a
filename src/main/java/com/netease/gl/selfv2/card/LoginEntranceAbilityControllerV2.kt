/*
 * Lays out entrance item view holders in a paged grid of two rows by four columns inside the
 * card's ViewPager, with a page indicator. updateNewVersion stores the holders, computes the page
 * count and per-page lists, then refreshes the adapter, which builds each page's GridLayout from
 * those holders on demand. Selecting a page updates the indicator and marks only that page's
 * holders as showed. onViewCreated must run first so the adapter and page listener are attached.
 */
package com.netease.gl.selfv2.card

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.collection.SparseArrayCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.databinding.ItemSelfPageEntranceV2Binding
import com.netease.gl.databinding.LayoutEntranceAbilityCardV2Binding
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.self.ui.view.IEntranceItemViewHolder
import com.netease.xcrash.Util

class LoginEntranceAbilityControllerV2(private val entranceAbilityCard: EntranceAbilityCardV2) {

    private val tag = Util.d("")

    /**
     * Flat list of all holders in display order, replaced wholesale by updateNewVersion and sliced
     * by the adapter.
     */
    private val viewHolders = ArrayList<IEntranceItemViewHolder>(16)

    private val columnCount = 4

    private val rowCount = 2

    private val pageSize = rowCount * columnCount

    /**
     * Maps a page index to that page's holders, stored as copies made by toList, so selecting a
     * page needs no slicing.
     */
    private val page2ItemList = SparseArrayCompat<List<IEntranceItemViewHolder>>(2)

    /**
     * Read by getCount, so it must be updated before notifyDataSetChanged is called.
     */
    private var pageCount = 0

    private val binding: LayoutEntranceAbilityCardV2Binding
        get() = entranceAbilityCard.binding

    private val viewPager: ViewPager
        get() = binding.entranceViewPager

    private val pageAdapter = object : PagerAdapter() {

        override fun getCount(): Int {
            return pageCount
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getItemPosition(`object`: Any): Int {
            // Returning POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all
            // pages, so a new holder list is laid out again.
            return POSITION_NONE
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Holder root views are reused across rebuilds and a view can have only one parent, so
            // the grid is emptied to let a later instantiateItem add them again.
            container.removeView(`object` as View)
            (`object` as ViewGroup).removeAllViews()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layout = GridLayout(container.context)
            layout.clipChildren = false
            layout.clipToPadding = false
            layout.orientation = GridLayout.VERTICAL
            layout.rowCount = rowCount
            layout.columnCount = columnCount
            layout.clipChildren = false
            layout.clipToPadding = false
            layout.setPadding(
                DisplayUtil.dip2px(AppProfile.getContext(), 7f),
                0,
                DisplayUtil.dip2px(AppProfile.getContext(), 7f),
                0
            )
            val start = position * pageSize
            // For 11 holders, page 1 gets start 8 and end min(16, 11) = 11, so three real items
            // and five placeholders.
            val end = (position * pageSize + pageSize).coerceAtMost(viewHolders.size)
            val rootViews =
                viewHolders.subList(start, end).map { it.getRootView() }.toMutableList()

            // 不足一页时用不可见的占位项补齐，保持格子大小一致
            while (rootViews.size < pageSize) {
                val itemBinding = ItemSelfPageEntranceV2Binding.inflate(
                    LayoutInflater.from(layout.context),
                    layout, false
                )
                itemBinding.root.visibility = View.INVISIBLE
                rootViews.add(itemBinding.root)
            }
            // Items fill row by row: index 5 goes to row 5 / 4 = 1, column 5 % 4 = 1.
            rootViews.forEachIndexed { index, view ->
                val row = index / columnCount
                val column = index % columnCount
                val params = GridLayout.LayoutParams(
                    GridLayout.spec(row, 1f),
                    GridLayout.spec(column, 1f)
                ).apply {
                    // Zero size with weight 1 on both specs makes every cell share the grid's
                    // space equally.
                    width = 0
                    height = 0
                    setGravity(Gravity.FILL)
                }
                layout.addView(view, params)
            }
            container.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return layout
        }
    }

    private fun onViewPageSelected(position: Int) {
        LogUtil.i(tag, Util.d("") + position)
        binding.indicatorView.position = position

        // Clearing every holder first leaves only the selected page's items marked as showed.
        viewHolders.forEach { it.showed = false }

        page2ItemList.get(position)?.forEach { it.showed = true }
    }

    fun onViewCreated() {
        binding.entranceViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(status: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(index: Int) {
                onViewPageSelected(index)
            }
        })
        binding.entranceViewPager.adapter = pageAdapter
        binding.entranceViewPager.setCurrentItem(0, false)
    }

    fun updateNewVersion(viewHolderList: List<IEntranceItemViewHolder>) {
        // Captured before the data changes so the same page can be marked again afterwards.
        val currentItem = binding.entranceViewPager.currentItem
        viewHolders.clear()
        viewHolders.addAll(viewHolderList)
        // Ceiling division: 9 holders give (9 + 7) / 8 = 2 pages, and an empty list gives 0.
        pageCount = (viewHolders.size + pageSize - 1) / pageSize
        viewHolderList.forEach { it.showed = false }
        page2ItemList.clear()
        for (i in 0 until pageCount) {
            val start = i * pageSize
            val end =
                if (i == pageCount - 1) viewHolders.size else start + pageSize
            val list = viewHolders.subList(start, end).toList()
            page2ItemList.put(i, list)
        }
        pageAdapter.notifyDataSetChanged()
        // If the old page no longer exists, no page is marked and every holder stays unshowed from
        // the reset above.
        if (currentItem < pageCount) {
            onViewPageSelected(currentItem)
        }
        binding.indicatorView.visibility = if (pageCount > 1) View.VISIBLE else View.GONE
        binding.indicatorView.setCount(pageCount)
        // Keeps every page alive instead of rebuilding pages while swiping.
        binding.entranceViewPager.offscreenPageLimit = pageCount
    }

    fun onVersionChanged(showNewVersion: Boolean) {
        binding.entranceViewPager.visibility = if (showNewVersion) View.VISIBLE else View.GONE
        // The indicator simply takes the pager's visibility here.
        binding.indicatorView.visibility = binding.entranceViewPager.visibility
    }
}

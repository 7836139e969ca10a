/*
 * Backs a ViewPager with one horizontally scrolling card list per tab, in the given tab order.
 * Card adapters stay in adapterMap for this adapter's whole life. Lists submitted before a page
 * exists, or after it was destroyed, are therefore kept and shown when the page is built again.
 * Page views sit in viewMap only while instantiated, so scrolling and cover retries reach only
 * those pages.
 */
package com.netease.gl.self.ability.comichistory

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.Util

class ComicHistoryPagerAdapter(
    private val context: Context,
    private val tabs: List<ComicHistoryTabType>
) : PagerAdapter() {

    /**
     * Keyed by tab; entries are created on demand and are never removed here.
     */
    private val adapterMap = linkedMapOf<ComicHistoryTabType, ComicHistoryCardAdapter>()
    private val viewMap = linkedMapOf<ComicHistoryTabType, RecyclerView>()

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence {
        return when (tabs[position]) {
            ComicHistoryTabType.WATCHED -> Util.d("")
            ComicHistoryTabType.FAVORITE -> Util.d("")
            ComicHistoryTabType.LIKE -> Util.d("")
            ComicHistoryTabType.FOLLOW -> Util.d("")
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tab = tabs[position]
        // Reuses a view still tracked for this tab, otherwise builds one bound to that tab's
        // existing or new adapter.
        val recyclerView = viewMap.getOrPut(tab) { createRecyclerView(tab) }
        container.addView(recyclerView)
        return recyclerView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        // Only the view is dropped; the tab's adapter and its items stay in adapterMap.
        viewMap.remove(tabs[position])
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    fun submitList(tab: ComicHistoryTabType, items: List<ComicHistoryCardItem>, scrollToTop: Boolean = false) {
        val adapter = getOrCreateAdapter(tab)
        adapter.currentTab = tab
        adapter.submitList(items)
        // Has no effect when the tab's page is not currently instantiated.
        if (scrollToTop) {
            viewMap[tab]?.scrollToPosition(0)
        }
    }

    fun retryCurrentTabCovers(tab: ComicHistoryTabType) {
        // Does nothing unless the tab has both an adapter and an instantiated page.
        adapterMap[tab]?.let { adapter ->
            viewMap[tab]?.let { recyclerView ->
                adapter.retryFailedCovers(recyclerView)
            }
        }
    }

    private fun createRecyclerView(tab: ComicHistoryTabType): RecyclerView {
        return RecyclerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false).apply {
                // Lets the layout manager prefetch up to four items when this list is nested
                // inside another scrolling view.
                initialPrefetchItemCount = 4
            }
            overScrollMode = View.OVER_SCROLL_NEVER
            // With the 12dp side padding and clipping off, cards scroll through the padded edges
            // instead of being cut at them.
            clipToPadding = false
            val inset = DisplayUtil.dip2px(context, 12F)
            setPadding(inset, 0, inset, 0)

            val spacing = DisplayUtil.dip2px(context, 8F)
            // Left gap before every card except the first
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    // Item 0 and views without an adapter position get no offset; item 3, for
                    // example, gets an 8dp left gap.
                    if (position == RecyclerView.NO_POSITION || position <= 0) {
                        return
                    }
                    outRect.left = spacing
                }
            })
            adapter = getOrCreateAdapter(tab)
        }
    }

    private fun getOrCreateAdapter(tab: ComicHistoryTabType): ComicHistoryCardAdapter {
        return adapterMap.getOrPut(tab) { ComicHistoryCardAdapter() }
    }
}

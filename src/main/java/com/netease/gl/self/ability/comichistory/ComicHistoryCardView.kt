/*
 * Shows a card with a tab strip and a pager of comic history lists, and draws it from a
 * ComicHistoryModuleState passed to render. render rebuilds the pager only when the tab list
 * changes, then pushes each tab's items and moves the pager to the state's current tab. Swiping to
 * a page sends the new tab back to the view model set through setup, which is expected to produce
 * the next state. The "more" label opens ComicHistoryActivity on the page matching the current
 * tab.
 */
package com.netease.gl.self.ability.comichistory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

import com.netease.gl.R
import com.netease.gl.compfeed.comichistory.ComicHistoryActivity
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.selfv2.theme.ThemeConfig
import com.netease.xcrash.Util

class ComicHistoryCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val ctlComicHistory: CustomTabLayout
    private val tvMore: TextView
    private val vpComicHistory: ViewPager
    /**
     * Captured at construction, after the superclass has applied any padding from attrs, so
     * applyThemeStyle can restore it later.
     */
    private val originPaddingLeft = paddingLeft
    private val originPaddingTop = paddingTop
    private val originPaddingRight = paddingRight
    private val originPaddingBottom = paddingBottom

    private var pagerAdapter: ComicHistoryPagerAdapter? = null
    private var lastTabs: List<ComicHistoryTabType> = emptyList()
    private var viewModel: ComicHistoryCardViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_comic_history_module, this, true)
        ctlComicHistory = findViewById(R.id.ctl_comic_history)
        tvMore = findViewById(R.id.tv_more)
        vpComicHistory = findViewById(R.id.vp_comic_history)

        // Three items per row; pager height follows the 114:154 item ratio plus a fixed extra height.
        val margin = DisplayUtil.dip2px(context, 56f)
        // Example: a 1080 px screen at density 3 gives (1080 - 168) / 3 = 304, then 304 * 154 /
        // 114 = 410 with integer division, plus 69 gives 479 px.
        val recyclerViewWidth = (ScreenUtil.screenWidth - margin) / 3
        val ow = 114
        val oh = 154
        val recyclerViewHeight = if (recyclerViewWidth > 0) {
            recyclerViewWidth * oh / ow + DisplayUtil.dip2px(context, 23f)
        } else {
            // Falls back to a fixed height when the screen width is not yet known or is smaller
            // than the margin.
            DisplayUtil.dip2px(context, 190f)
        }
        vpComicHistory.layoutParams.height = recyclerViewHeight

        setupMoreClickListener()
    }

    fun applyThemeStyle(themeConfig: ThemeConfig) {
        // Only a zero card color puts back the padding saved at construction.
        if (themeConfig.cardBackgroundColor == 0) {
            background = null
            setPadding(
                originPaddingLeft,
                originPaddingTop,
                originPaddingRight,
                originPaddingBottom
            )
        } else {
            background = null
        }
    }

    fun retryFailedCovers() {
        // Maps the pager position to a tab through lastTabs, and does nothing when no page
        // matches.
        val currentTab = lastTabs.getOrNull(vpComicHistory.currentItem) ?: return
        pagerAdapter?.retryCurrentTabCovers(currentTab)
    }

    fun render(state: ComicHistoryModuleState) {
        // Tabs are built first so the adapter exists for the data, and the page is synced last so
        // its target page is already there.
        updateTabsAndPager(state)
        updatePageData(state)
        syncCurrentTab(state.currentTab)
    }

    private fun updateTabsAndPager(state: ComicHistoryModuleState) {
        val newTabs = state.availableTabs
        // An unchanged tab list keeps the current adapter and pages, so routine state updates do
        // not rebuild the pager.
        if (newTabs == lastTabs && pagerAdapter != null) {
            return
        }

        lastTabs = newTabs
        val adapter = ComicHistoryPagerAdapter(context, newTabs)
        pagerAdapter = adapter
        // Removes every listener, including the one bound to an earlier tab list, so the tab
        // layout is reset and set up again afterwards.
        vpComicHistory.clearOnPageChangeListeners()
        ctlComicHistory.resetForsetupWithViewPager()
        vpComicHistory.adapter = adapter
        ctlComicHistory.setupWithViewPager(vpComicHistory)
        vpComicHistory.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val tab = newTabs.getOrNull(position) ?: return
                val vm = viewModel ?: return
                val owner = lifecycleOwner ?: return
                // Skips pages already current in the state, so the page changes made by
                // syncCurrentTab do not trigger another reload.
                if (vm.getModuleState().value?.currentTab == tab) {
                    return
                }
                vm.updateCurrentTab(tab)
                vm.reloadTab(tab, owner)
            }
        })
    }

    private fun updatePageData(state: ComicHistoryModuleState) {
        val adapter = pagerAdapter ?: return
        val currentTab = state.currentTab
        // The watched list is always sent, while the other tabs are sent only when their list is
        // non-null and otherwise keep what the adapter already holds.
        adapter.submitList(
            tab = ComicHistoryTabType.WATCHED,
            items = state.watchedItems,
            scrollToTop = currentTab == ComicHistoryTabType.WATCHED
        )
        state.favoriteItems?.let {
            adapter.submitList(
                tab = ComicHistoryTabType.FAVORITE,
                items = it,
                scrollToTop = currentTab == ComicHistoryTabType.FAVORITE
            )
        }
        state.likeItems?.let {
            adapter.submitList(
                tab = ComicHistoryTabType.LIKE,
                items = it,
                scrollToTop = currentTab == ComicHistoryTabType.LIKE
            )
        }
        state.followItems?.let {
            adapter.submitList(
                tab = ComicHistoryTabType.FOLLOW,
                items = it,
                scrollToTop = currentTab == ComicHistoryTabType.FOLLOW
            )
        }
    }

    private fun syncCurrentTab(currentTab: ComicHistoryTabType) {
        val position = lastTabs.indexOf(currentTab)
        // Tabs missing from lastTabs are ignored, and the page moves without animation.
        if (position >= 0 && vpComicHistory.currentItem != position) {
            vpComicHistory.setCurrentItem(position, false)
        }
    }

    /**
     * Until this is called, page swipes change the pager but are not reported to a view model.
     */
    fun setup(viewModel: ComicHistoryCardViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        this.lifecycleOwner = lifecycleOwner
    }

    private fun setupMoreClickListener() {
        tvMore.setOnClickListener {
            // Repeated fast taps are dropped before logging or navigation.
            if (Utils.isFastClick()) return@setOnClickListener
            ComicHistoryDmLog.clkMeComicHistory(
                Util.d(""),
                ""
            )
            // With no view model or state yet, the watched page is opened.
            val currentTab = viewModel?.getModuleState()?.value?.currentTab ?: ComicHistoryTabType.WATCHED
            // These page numbers are fixed per tab and do not depend on the order in lastTabs.
            val initialPage = when (currentTab) {
                ComicHistoryTabType.WATCHED -> 0
                ComicHistoryTabType.FAVORITE -> 1
                ComicHistoryTabType.LIKE -> 2
                ComicHistoryTabType.FOLLOW -> 3
            }
            ComicHistoryActivity.start(context, initialPage)
        }
    }
}

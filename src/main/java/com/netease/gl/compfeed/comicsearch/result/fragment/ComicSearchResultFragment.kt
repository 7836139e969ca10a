/*
 * Hosts a tabbed ViewPager of search results and keeps a page-log parameter object in step with
 * the view model's tab, keyword, sort and result-count state. onCreate gets the view model and
 * stores the entrance key from the arguments. onViewCreated binds the views, builds the pager with
 * custom tab views, and starts observing loading and sort state. Tab switches, sort changes, new
 * keywords and result reports all end in refreshPageInfo, which rewrites the SearchPageParam held
 * by the page info in place. Each tab has a filter icon that shows only on the selected tab and
 * opens one shared sort popup.
 */
package com.netease.gl.compfeed.comicsearch.result.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchResultViewModel
import com.netease.gl.compfeed.comicsearch.result.viewmodel.toRankType
import com.netease.gl.compfeed.comicsearch.result.viewmodel.toTabName
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchSortType
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchTabType
import com.netease.gl.compfeed.comicsearch.result.widget.ComicSearchFilterPopupWindow
import com.netease.gl.compfeed.feed.log.FeedLogUtils
import com.netease.gl.compfeed.search.log.SearchPageParam
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.compfeed.comicsearch.result.adapter.ComicSearchResultAdapter

class ComicSearchResultFragment : GLFragment() {

    private lateinit var viewModel: ComicSearchResultViewModel

    @Suppress("SpellCheckingInspection")
    companion object {
        private const val ARG_ENTRANCE_PAGE_KEY = "arg_entrance_page_key"

        /**
         * Passes the entrance key through the arguments so it survives recreation of the fragment;
         * a null key is stored and read back as null in onCreate.
         */
        fun newInstance(entrancePageKey: String?): ComicSearchResultFragment {
            return ComicSearchResultFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ENTRANCE_PAGE_KEY, entrancePageKey)
                }
            }
        }
    }

    private lateinit var tabLayout: CustomTabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var emptyView: ListItemLoadWidget
    private var adapter: ComicSearchResultAdapter? = null
    private var sortFilterPopup: ComicSearchFilterPopupWindow? = null
    /**
     * The tab whose icon last opened the popup; onSortSelected applies the chosen sort to this tab
     * rather than to the current page.
     */
    private var filterTabType: ComicSearchTabType = ComicSearchTabType.COMPOSITE
    /**
     * Pairs of tab index and that tab's filter icon, rebuilt by setupTabs and scanned by
     * updateFilterIcons.
     */
    private val filterIcons = ArrayList<Pair<Int, ImageView>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it outlives view destruction; it must be
        // set here, because fillPageParam reads it on every page-info call.
        viewModel = ViewModelProvider(this).get(ComicSearchResultViewModel::class.java)
        viewModel.entrancePageKey = arguments?.getString(ARG_ENTRANCE_PAGE_KEY)
    }

    @Suppress("SpellCheckingInspection")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_comic_search_result, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The popup belongs to the old view hierarchy, so it is dismissed and dropped;
        // showSortPopup builds a fresh one on next use.
        sortFilterPopup?.dismiss()
        sortFilterPopup = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // setupViewPager also runs setupTabs, which observes sortTypes with viewLifecycleOwner, so
        // it must run after the view exists.
        setupViewPager()
        observeViewModel()
    }

    override fun buildPageInfo(): PageInfo {
        // Fills the initial parameter from the current view model state; later refreshes mutate
        // this same object.
        return PageInfo(fillPageParam(SearchPageParam("71")
            .apply { entranceVisitLocation = "11" }))
    }

    /**
     * Does nothing unless the page info's param is a SearchPageParam; the fields are overwritten
     * on the existing object, so holders of that page info see the new values.
     */
    fun refreshPageInfo() {
        val pageInfo = singlePageInfo
        val param = pageInfo?.param
        if (param is SearchPageParam) {
            fillPageParam(param)
        }
    }

    private fun fillPageParam(searchPageParam: SearchPageParam): SearchPageParam {
        searchPageParam.tabName = viewModel.currentTab.toTabName()
        searchPageParam.content = viewModel.keyword.value
        searchPageParam.rankType = viewModel.getSortType(viewModel.currentTab).toRankType()
        // Emptiness is logged as the string "1" or "0", not as a boolean.
        searchPageParam.isEmpty = if (viewModel.isCurrentTabEmpty) "1" else "0"
        searchPageParam.number = viewModel.currentTabNumber.toString()
        searchPageParam.resultNumber = viewModel.currentTabResultNumber.toString()
        searchPageParam.intoType = viewModel.intoType
        searchPageParam.entrancePageKey = viewModel.entrancePageKey
        return searchPageParam
    }

    /**
     * The counts are stored and the param refreshed before the exposure is logged, so the logged
     * page info carries the new values.
     */
    fun setResultState(isEmpty: Boolean, number: Int, resultNumber: Int) {
        viewModel.isCurrentTabEmpty = isEmpty
        viewModel.currentTabNumber = number
        viewModel.currentTabResultNumber = resultNumber
        refreshPageInfo()
        FeedLogUtils.logPageExposure(PageLogUtil.getPageInfo(this))
    }

    fun setIntoType(intoType: String) {
        viewModel.intoType = intoType
    }

    fun searchKeyword(keyword: String) {
        viewModel.setKeyword(keyword)
        // Sorts are reset for each new keyword before the refresh, so the logged rank type matches
        // the reset state.
        viewModel.resetSortTypes()
        refreshPageInfo()
    }

    private fun bindViews(root: View) {
        tabLayout = root.findViewById(R.id.tabLayout)
        viewPager = root.findViewById(R.id.viewPager)
        emptyView = root.findViewById(R.id.empty_view)
    }

    private fun setupViewPager() {
        val pagerAdapter = ComicSearchResultAdapter(childFragmentManager)
        adapter = pagerAdapter
        viewPager.adapter = pagerAdapter
        // Keeps the current page plus two pages on each side alive.
        viewPager.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager)
        setupTabs()
        viewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

                override fun onPageSelected(position: Int) {
                    // Falls back to COMPOSITE when the adapter is null.
                    viewModel.currentTab = adapter?.getTabType(position) ?: ComicSearchTabType.COMPOSITE
                    updateFilterIcons()
                    refreshPageInfo()
                }

                override fun onPageScrollStateChanged(state: Int) = Unit
            })
    }

    private fun observeViewModel() {
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            updateEmptyView(it)
        })
    }

    private fun updateEmptyView(state: Int) {
        emptyView.onStateChanged(state)
        // The load widget is hidden only in state 1
        emptyView.visibility = if (state == 1) View.GONE else View.VISIBLE
    }

    private fun setupTabs() {
        filterIcons.clear()
        val count = adapter?.count ?: 0
        for (i in 0 until count) {
            // A missing tab is skipped, so its index gets no icon and filterIcons can be shorter
            // than count.
            val tab = tabLayout.getTabAt(i) ?: continue
            val tabView = layoutInflater.inflate(R.layout.view_comic_search_result_tab, tabLayout, false)
            val title = tabView.findViewById<TextView>(R.id.tvTabTitle)
            title.text = tab.text
            val filterIcon = tabView.findViewById<ImageView>(R.id.ivFilter)
            // Captured per tab, so each icon opens the popup for its own tab, anchored on its own
            // tab view.
            val tabType = adapter?.getTabType(i) ?: ComicSearchTabType.COMPOSITE
            filterIcon.setOnClickListener {
                ViewClickTracker.trackViewOnClick(it)
                showSortPopup(tabView, tabType)
            }
            filterIcons.add(i to filterIcon)
            tab.setCustomView(tabView, title)
        }
        updateFilterIcons()
        // Registered against the view lifecycle, so the observer is removed when the view is
        // destroyed.
        viewModel.sortTypes.observe(viewLifecycleOwner, Observer {
            updateFilterIcons()
            refreshPageInfo()
        })
    }

    private fun showSortPopup(anchor: View, tabType: ComicSearchTabType) {
        filterTabType = tabType
        // Created lazily and then reused; ::onSortSelected is the selection callback.
        val popup = sortFilterPopup ?: ComicSearchFilterPopupWindow(requireContext(), ::onSortSelected).also {
            sortFilterPopup = it
        }
        // Opened with the tab's current sort so the popup starts from that choice.
        popup.show(anchor, viewModel.getSortType(tabType))
    }

    @Suppress("SpellCheckingInspection")
    private fun onSortSelected(type: ComicSearchSortType) {
        viewModel.updateSortType(filterTabType, type)
        // Recorded after the sort update; fillPageParam reads it on the next refresh.
        setIntoType("4")
    }

    private fun updateFilterIcons() {
        filterIcons.forEach { (index, icon) ->
            val selected = index == viewPager.currentItem
            icon.visibility = if (selected) View.VISIBLE else View.GONE
            if (selected) {
                val type = adapter?.getTabType(index) ?: ComicSearchTabType.COMPOSITE
                val currentType = viewModel.getSortType(type)
                val color = when (currentType) {
                    ComicSearchSortType.COMPREHENSIVE -> Color.WHITE
                    else -> Color.parseColor("#E53434")
                }
                icon.setColorFilter(color)
            }
        }
    }
}

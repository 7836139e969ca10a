package com.netease.gl.compfeed.creation.catalog.u5party

import android.view.View
import com.netease.gl.compfeed.creation.catalog.u5party.fragment.U5MapDetailFragment
import com.netease.gl.compfeed.creation.catalog.u5party.model.U5MapDetailTab
import com.netease.gl.compfeed.creation.catalog.u5party.view.U5MapDetailCustomTabView
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapDetailViewModel
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFacadeEntity

/** The map detail page's chrome: load states, the tool bar that anchors when the header folds, and tab counts. */
class U5MapDetailUiController(private val fragment: U5MapDetailFragment) {

    enum class PageState(val loadState: Int) {
        CONTENT(1), LOADING(2), EMPTY(4), ERROR(8), NET_ERROR(16)
    }

    private var anchorToolBar = false

    private val binding get() = fragment.binding

    private val viewModel: U5MapDetailViewModel
        get() = fragment.getViewModel(U5MapDetailViewModel::class.java)

    fun setup() {
        binding.loadWidget.setClickable(true)
        updateToolBar(!binding.refreshLayout.expandStatus)
    }

    fun initListener() {
        binding.refreshLayout.expandStateListener = { expand ->
            updateToolBar(!expand)
        }
    }

    fun isAnchorToolBar(): Boolean = anchorToolBar

    private fun updateToolBar(anchor: Boolean) {
        anchorToolBar = anchor
        binding.ivToolBg.visibility = if (anchor) View.VISIBLE else View.INVISIBLE
        binding.tvTitle.visibility = if (anchor) View.VISIBLE else View.INVISIBLE
        if (binding.ivBack.visibility == View.VISIBLE) {
            binding.ivTrialPlay.visibility = if (anchor && !viewModel.isU5MapDelete()) View.VISIBLE else View.GONE
            binding.ivShare.visibility = if (anchor) View.GONE else View.VISIBLE
        }
    }

    fun onPageStateChanged(state: PageState) {
        binding.flLoadingLayout.visibility = if (state == PageState.CONTENT) View.GONE else View.VISIBLE
        binding.loadWidget.onStateChanged(state.loadState)
    }

    fun handlePageStateIfError(isError: Boolean?) {
        if (isError == true) {
            onPageStateChanged(if (NetworkUtil.isNetworkAvailable(fragment.context)) PageState.ERROR else PageState.NET_ERROR)
        } else {
            onPageStateChanged(PageState.CONTENT)
        }
    }

    fun initMapDetail(mapEntity: U5MapFacadeEntity?) {
        if (mapEntity == null) {
            onPageStateChanged(PageState.EMPTY)
            return
        }
        binding.tvTitle.text = mapEntity.map?.mapName
        onPageStateChanged(PageState.CONTENT)
        updateToolBar(anchorToolBar)
    }

    fun isPageFeedEmpty(type: U5MapDetailTab.Type): Boolean {
        if (type == U5MapDetailTab.Type.PLAYER_TREND) {
            return viewModel.feedListEmptyLd.value != false
        }
        return (findTabView(type)?.getTabCount() ?: 0) <= 0
    }

    fun initCustomTabCount(tabCount: Map<U5MapDetailTab.Type, Int>?) {
        tabCount?.forEach { (type, count) -> setCustomTabCount(type, count) }
    }

    fun setCustomTabCount(type: U5MapDetailTab.Type, count: Int) {
        val tabView = findTabView(type) ?: return
        tabView.setTabCountText(count)
        tabView.updateTabCountStyle(binding.tabLayout.currentTabIndex == indexOfTab(tabView))
    }

    private fun indexOfTab(view: View): Int {
        for (index in 0 until binding.tabLayout.tabCount) {
            if (binding.tabLayout.getTabAt(index)?.customView === view) return index
        }
        return -1
    }

    private fun findTabView(type: U5MapDetailTab.Type): U5MapDetailCustomTabView? {
        for (index in 0 until binding.tabLayout.tabCount) {
            val view = binding.tabLayout.getTabAt(index)?.customView as? U5MapDetailCustomTabView
            if (view?.tag == type) return view
        }
        return null
    }
}

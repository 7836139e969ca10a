/*
 * Holds shared state for the search result screen. The keyword, the sort choice for each tab and
 * the loading state are exposed as read-only LiveData. Plain vars record the current tab and how
 * many results it has.
 */
package com.netease.gl.compfeed.comicsearch.result.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ComicSearchResultViewModel : ViewModel() {
    private val _keyword = MutableLiveData("")
    /**
     * 搜索关键词
     */
    val keyword: LiveData<String> = _keyword

    /**
     * Holds only tabs whose sort was set; getSortType gives COMPREHENSIVE for the rest.
     */
    private val _sortTypes = MutableLiveData<Map<ComicSearchTabType, ComicSearchSortType>>(mapOf())
    val sortTypes: LiveData<Map<ComicSearchTabType, ComicSearchSortType>> = _sortTypes

    /**
     * 首次加载
     */
    private val _loadingState = MutableLiveData(1)
    val loadingState: LiveData<Int> = _loadingState

    /**
     * 当前页面
     */
    var currentTab = ComicSearchTabType.COMPOSITE

    /**
     * 当前页面结果数目
     */
    var currentTabResultNumber = 0

    /**
     * 当前页面的结果是否为空
     */
    var isCurrentTabEmpty = false

    /**
     * 当前页面tab序号
     */
    var currentTabNumber = 0

    var intoType = "-9999"

    /**
     * 进入搜索页面key
     */
    var entrancePageKey: String? = null

    /**
     * 显示搜索loading
     */
    fun showLoading() {
        // Loading state starts at 1; this sets 2, and other values arrive through setLoadingState.
        _loadingState.value = 2
    }

    /**
     * 重置sort type
     */
    fun resetSortTypes() {
        // Emits only when the map is not already empty, which avoids a needless observer update.
        _sortTypes.value?.takeIf { it.isNotEmpty() }?.let {
            _sortTypes.value = mapOf()
        }
    }

    fun setKeyword(keyword: String) {
        _keyword.value = keyword
    }

    fun setLoadingState(state: Int) {
        _loadingState.value = state
    }
    fun updateSortType(tab: ComicSearchTabType, sortType: ComicSearchSortType) {
        val value = _sortTypes.value ?: mapOf()
        // Emits only on a real change; the + operator builds a new map and leaves the old value
        // untouched.
        if (value[tab] != sortType) {
            _sortTypes.value = value + (tab to sortType)
        }
    }

    fun getSortType(tab: ComicSearchTabType): ComicSearchSortType {
        return _sortTypes.value?.get(tab) ?: ComicSearchSortType.COMPREHENSIVE
    }

}

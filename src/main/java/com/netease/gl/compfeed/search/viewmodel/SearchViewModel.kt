/*
 * Holds search-screen state: whether the search came from an AI recommendation, the map filters,
 * the stream style, the highlight flag and log fields. loadABTest reads an A/B flag on the IO
 * scheduler and handles it on the main thread. It stores the flag in SearchHistoryPreferences and
 * reads the comic highlight setting, then calls the callback with 0.
 */
package com.netease.gl.compfeed.search.viewmodel

import android.app.Application
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.search.helper.SearchHistoryPreferences
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.xcrash.Util

class SearchViewModel(application: Application) : GLViewModel(application) {

    var isFromAIRecommend = false
    var isDual = true
    var aiSearchId: String? = null

    /** The map search's filters (type, order, map kind, region) and where the search came from. */
    var searchType: String? = null
    var sortType: String? = null
    var mapType: String? = null
    var locationType: String? = null
    var source: String? = null

    var recommend_stream_style: String = Util.d("")
    var isComicHighlightOn = false

    fun loadABTest(block: (Any?) -> Unit) {
        // On error the callback still runs with 0, but preferences and isComicHighlightOn are left
        // unchanged.
        this.addDispose(Sdks.serviceConfigSdk.abtestV2().isSearchHistoryBySquare(false)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    SearchHistoryPreferences.setSupportSquare(it)
                    isComicHighlightOn = Sdks.serviceConfigSdk.abtestHelper().isComicSearchResultHighlightEnabled
                    block.invoke(0)
                }, { block.invoke(0) }))
    }

    /**
     * Clears both the flag and the id, while setSearchFromAIRecommend sets only the flag and
     * leaves aiSearchId as it is.
     */
    fun resetSearchSource() {
        isFromAIRecommend = false
        aiSearchId = null
    }

    fun setSearchFromAIRecommend() {
        isFromAIRecommend = true
    }

    var log_period: String = Util.d("")
    var log_rank_type: String = Util.d("")
    var log_moment_type: String = Util.d("")
    var log_rang: String = Util.d("")
}

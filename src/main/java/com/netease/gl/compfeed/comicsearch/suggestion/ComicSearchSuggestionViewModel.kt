/*
 * Turns typed search text into merged suggestion lists. onQueryChanged trims and caps the text
 * into queryFlow, and the pipeline started in init debounces and deduplicates it. A blank result
 * clears the list; any other value goes to fetchSuggestion. fetchSuggestion attaches a one-shot
 * forever-observer to the repository LiveData, which merges comic cards and words into
 * suggestionResult. protoLiveData and protoObserver hold the single outstanding request, so a
 * newer keyword, a blank query or onCleared can detach it.
 */
package com.netease.gl.compfeed.comicsearch.suggestion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicesearch.proto.ComicSearchSuggestionProto
import com.netease.gl.servicesearch.repo.SearchRepo
import com.netease.xcrash.Util
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 通过一条 [MutableStateFlow] 收口查询词，防抖去重后拉取联想结果，
 * 结果经 [suggestionResult] 对外暴露。
 */
class ComicSearchSuggestionViewModel : ViewModel() {

    private val searchRepo: SearchRepo? = RepoHelper.getSearchRepo()

    private val _suggestionResult = MutableLiveData<List<Any>>()

    /** 合并后的联想列表（漫剧卡 + 词条），无结果时为空列表 */
    val suggestionResult: LiveData<List<Any>> = _suggestionResult

    private val queryFlow = MutableStateFlow("")

    /** 对 LiveData 一次性订阅的引用，新请求到来 / ViewModel 销毁时摘掉以避免多发结果。 */
    private var protoLiveData: LiveData<ComicSearchSuggestionProto>? = null
    private var protoObserver: Observer<ComicSearchSuggestionProto>? = null

    /** 最近一次发起请求所用的关键字。 */
    var currentKeyword: String = ""
        private set

    init {
        // Only a value left unchanged for 300 ms passes the debounce, and distinctUntilChanged
        // then drops a repeat. For example, if "ab" was already emitted and the user types "abc"
        // and deletes "c" within the window, no second fetch happens.
        queryFlow
            .debounce(DEBOUNCE_MS)
            .distinctUntilChanged()
            .onEach { keyword ->
                if (keyword.isBlank()) {
                    // Detaching here keeps a late response for an older keyword from overwriting
                    // the cleared list.
                    cancelPendingRequest()
                    _suggestionResult.postValue(emptyList())
                } else {
                    fetchSuggestion(keyword)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * When nothing is pending, this only resets both fields to null.
     */
    private fun cancelPendingRequest() {
        val obs = protoObserver
        if (obs != null) protoLiveData?.removeObserver(obs)
        protoLiveData = null
        protoObserver = null
    }

    private fun fetchSuggestion(keyword: String) {
        LogUtil.d(Util.d(""), Util.d("") + keyword)
        currentKeyword = keyword
        // Cancelling first keeps at most one observer attached, so a slower earlier response
        // cannot post after a newer one.
        cancelPendingRequest()
        val repo = searchRepo
        // Without a repository the keyword is still recorded but nothing is posted, so the
        // previous list stays shown.
        if (repo == null) {
            LogUtil.e(Util.d(""), Util.d(""))
            return
        }
        val live = repo.getComicSearchSuggestionAll(keyword)
        val obs = object : Observer<ComicSearchSuggestionProto> {
            override fun onChanged(proto: ComicSearchSuggestionProto?) {
                // A null proto yields two empty lists, so an empty merged list is posted.
                val comicCards = proto?.comicCards.orEmpty()
                val suggestions = proto?.suggestions.orEmpty()
                LogUtil.d(Util.d(""), Util.d("") + comicCards.size + Util.d("") + suggestions.size)
                // 返回 comic_cards 和 suggestions 的合并列表
                val merged = (comicCards as List<Any>) + (suggestions as List<Any>)
                // Cards come first and words follow. With 2 cards and 3 words, the list has 5
                // items and the cards sit at indices 0 and 1.
                _suggestionResult.postValue(merged)
                // 一次性：拿到结果就摘掉自己，这样即使后端多次推送也不会重复 post
                live.removeObserver(this)
                // The shared fields are cleared only if this observer is still the current one,
                // since a newer request may already have replaced them.
                if (protoObserver === this) {
                    protoLiveData = null
                    protoObserver = null
                }
            }
        }
        protoLiveData = live
        protoObserver = obs
        // observeForever has no lifecycle owner, so detaching relies on the one-shot removal,
        // cancelPendingRequest or onCleared.
        live.observeForever(obs)
    }

    fun onQueryChanged(query: String) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) {
            queryFlow.value = ""
        } else {
            // Over-long input is cut to its first 200 characters; a 250-character query sends only
            // characters 0 to 199.
            val safe = if (trimmed.length > MAX_QUERY_LENGTH) {
                LogUtil.d(Util.d(""), Util.d("") + trimmed.length + Util.d(""))
                trimmed.substring(0, MAX_QUERY_LENGTH)
            } else trimmed
            queryFlow.value = safe
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, the forever-observer would outlive the ViewModel.
        cancelPendingRequest()
    }

    companion object {
        private const val DEBOUNCE_MS = 300L
        private const val MAX_QUERY_LENGTH = 200
        private const val TAG = ""
    }
}

/*
 * Fetches square ranking items for one ranking id and publishes them through a LiveData that
 * observers read via rankingItemListLd. Each loadScoreBoardList call checks useMockData. When it
 * is set, a freshly built list of three fixed entries is posted at once. Otherwise the game
 * creation repository's loadSquareRankingItemList is subscribed on the IO scheduler, with 0 as its
 * second argument and the caller's limit. A successful result is posted as is, and an error posts
 * an empty list, so observers get a value on both paths. The repository subscription is passed to
 * addDispose, inherited from DefaultViewModel.
 */
package com.netease.gl.compfeed.creation.catalog.trending.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.model.RankingCommon
import com.netease.gl.servicefeed.feed.model.RankingItemInfo
import com.netease.gl.servicefeed.feed.model.RankingRatingCount
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

class SquareBoardListViewModel(application: Application) : DefaultViewModel(application) {
    private val _rankingItemListLd = MutableLiveData<List<SquareRankingItemInfo>>()

    /**
     * Returns the mutable backing field itself, so callers can also post or set values on it.
     */
    fun rankingItemListLd(): MutableLiveData<List<SquareRankingItemInfo>> = _rankingItemListLd

    /**
     * Read once at the start of each loadScoreBoardList call; changing it later does not affect a
     * load already started.
     */
    var useMockData = false

    // Fixed sample entries posted instead of the repository result when useMockData is set
    private fun getMockRankingItemList(): List<SquareRankingItemInfo> {
        // Builds new objects on every call, so each mock load posts a different list instance.
        return listOf(
            SquareRankingItemInfo(
                RankingCommon(Util.d(""), Util.d(""), Util.d(""), ""),
                null,
                RankingItemInfo(
                    true,
                    null,
                    listOf(Util.d("")),
                    Util.d(""),
                    Util.d(""),
                    null,
                    Util.d(""),
                    null,
                    null,
                    Util.d(""),
                    null,
                    Util.d(""),
                    null,
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    null,
                    Util.d(""),
                    null,
                    Util.d(""),
                    Util.d("")
                ).apply {
                    schemeAnswerTabName = ""
                },
                RankingRatingCount(
                    mutableListOf(),
                    95f,
                    95f,
                    10,
                    5
                ),
                null,
                Util.d("")
            ),
            SquareRankingItemInfo(
                RankingCommon(Util.d(""), Util.d(""), Util.d(""), ""),
                null,
                RankingItemInfo(
                    true,
                    null,
                    listOf(Util.d("")),
                    Util.d(""),
                    Util.d(""),
                    null,
                    Util.d(""),
                    null,
                    null,
                    Util.d(""),
                    null,
                    Util.d(""),
                    null,
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    null,
                    Util.d(""),
                    null,
                    Util.d(""),
                    Util.d("")
                ).apply {
                    schemeAnswerTabName = Util.d("")
                },
                RankingRatingCount(
                    mutableListOf(),
                    88f,
                    88f,
                    10,
                    5
                ),
                null,
                Util.d("")
            ),
            SquareRankingItemInfo(
                RankingCommon(Util.d(""), Util.d(""), Util.d(""), ""),
                null,
                RankingItemInfo(
                    true,
                    null,
                    listOf(Util.d("")),
                    Util.d(""),
                    Util.d(""),
                    null,
                    Util.d(""),
                    null,
                    null,
                    Util.d(""),
                    null,
                    Util.d(""),
                    null,
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    null,
                    Util.d(""),
                    null,
                    Util.d(""),
                    Util.d("")
                ).apply {
                    schemeAnswerTabName = ""
                },
                RankingRatingCount(
                    mutableListOf(),
                    75f,
                    75f,
                    10,
                    5
                ),
                null,
                Util.d("")
            )
        )
    }

    fun loadScoreBoardList(rankingId: String, limit: Int) {

        if (useMockData) {
            _rankingItemListLd.postValue(getMockRankingItemList())
        } else {
            // Each step is a safe call: if getGameCreationRepo or loadSquareRankingItemList
            // returns null, dispose is null, no subscription exists and nothing is posted for this
            // call.
            val dispose = RepoHelper.getGameCreationRepo()
                ?.loadSquareRankingItemList(rankingId, 0, limit)
                ?.subscribeOn(Schedulers.io())
                ?.subscribe({
                    // Runs on an IO thread because subscribeOn(Schedulers.io()) is set and no
                    // observeOn follows, which is why postValue is used rather than setValue.
                    _rankingItemListLd.postValue(it)
                }, {
                    // Any error becomes an empty list, so observers cannot tell a failed load from
                    // a ranking with no items.
                    _rankingItemListLd.postValue(emptyList())
                })
            // Runs after subscribe returns, with either the Disposable or null when any call in
            // the chain returned null.
            addDispose(dispose)
        }
    }
}

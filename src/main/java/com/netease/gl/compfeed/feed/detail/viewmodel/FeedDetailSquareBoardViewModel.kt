/*
 * Loads a square board item's ranking info and rating statistics together, exposes them as one
 * paired LiveData, and submits a user's rating. fetchScoreRankData runs both requests, then writes
 * each result into its own private LiveData on the main thread. A MediatorLiveData watches both
 * and publishes the pair only when both hold values. postRatingScore sends a score and, on a
 * successful result, calls fetchScoreRankData again so the pair refreshes. Subscriptions are
 * registered through addDispose.
 */
package com.netease.gl.compfeed.feed.detail.viewmodel

import mathutil.FloatMath
import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.bean.u5map.RatingStatisticInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import kotlin.Pair

class FeedDetailSquareBoardViewModel(application: Application) : DefaultViewModel(application) {

    companion object {
        const val TAG = "FeedDetailSquareBoardViewModel"
    }

    /**
     * Written only by fetchScoreRankData's success path, and one of the mediator's two sources.
     */
    private val _rankingItemInfo = MutableLiveData<SquareRankingItemInfo>()
    private val _ratingStatisticInfo = MutableLiveData<GLResult<RatingStatisticInfo>>()
    private val _ratingStatisticInfoAndRankingItemInfoMediator = MediatorLiveData<Pair<GLResult<RatingStatisticInfo>, SquareRankingItemInfo>>()

    val rankingItemInfoForBottomView: LiveData<SquareRankingItemInfo?> = MutableLiveData(null)
    val ratingStatisticInfoAndRankingItem: LiveData<Pair<GLResult<RatingStatisticInfo>, SquareRankingItemInfo>> =
            _ratingStatisticInfoAndRankingItemInfoMediator

    private val _errorMessage = MutableLiveData<String>()

    val errorMessage: LiveData<String> = _errorMessage

    init {
        // The mediator emits a pair only when both sources are non-null, otherwise null. On a
        // first fetch, the ranking is set while the rating is still null, so null is emitted; once
        // the rating is set, the full pair follows.
        _ratingStatisticInfoAndRankingItemInfoMediator.addSource(_ratingStatisticInfo) {
            if (_rankingItemInfo.value != null && _ratingStatisticInfo.value != null) {
                _ratingStatisticInfoAndRankingItemInfoMediator.value =
                        Pair(_ratingStatisticInfo.value!!, _rankingItemInfo.value!!)
            } else {
                _ratingStatisticInfoAndRankingItemInfoMediator.value = null
            }
        }

        // This mirrors the rating-source observer, so the final pair is the same whichever source
        // changes last.
        _ratingStatisticInfoAndRankingItemInfoMediator.addSource(_rankingItemInfo) {
            if (_rankingItemInfo.value != null && _ratingStatisticInfo.value != null) {
                _ratingStatisticInfoAndRankingItemInfoMediator.value =
                        Pair(_ratingStatisticInfo.value!!, _rankingItemInfo.value!!)
            } else {
                _ratingStatisticInfoAndRankingItemInfoMediator.value = null
            }
        }

    }

    @SuppressLint("CheckResult")
    fun fetchScoreRankData(itemId: String?) {
        // A null or empty id publishes an error message and starts no request.
        if (itemId.isNullOrEmpty()) {
            _errorMessage.value = Util.d("")
        }else{
            // This clears any earlier error before a new request starts.
            _errorMessage.value = null
            val rankingItemInfoObservable: Observable<SquareRankingItemInfo?> = Rx2Creator.createObservable {
                RepoHelper.getGameCreationRepo()?.getRankingItemInfoBlock(itemId)
            }
            // If the user repos or their gameCreationRepo are absent, an erroring Observable takes
            // their place, so the zip fails and the error branch runs.
            val ratingStatisticInfoObservable: Observable<out GLResult<RatingStatisticInfo>?> =
                    RepoHelper.getUserRepos()?.gameCreationRepo?.getRatingStatisticInfo(itemId, Util.d(""))
                            ?: Observable.error(Exception(Util.d("")))

            // zip pairs the first item of each stream and errors if either stream errors. Ranking
            // is assigned before rating, so the mediator's last emission holds both new values.
            addDispose(Observable.zip(rankingItemInfoObservable, ratingStatisticInfoObservable, { resource, ratingInfo -> Pair(resource, ratingInfo) })
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ (rankingItemInfo, ratingStatisticInfo ) ->
                        _rankingItemInfo.value = rankingItemInfo
                        _ratingStatisticInfo.value = ratingStatisticInfo
                    }, {
                        // This falls back to fixed text when the throwable carries no message.
                        _errorMessage.value = it.message ?: Util.d("")
                        LogUtil.e(Util.d(""), it.message)
                    }))
        }
    }

    @SuppressLint("CheckResult")
    fun postRatingScore(itemId: String?, score: Int, firstRate: Boolean) {
        val gameCreationRepo = RepoHelper.getGameCreationRepo()
        // Blank ids are rejected here as well as empty ones, which is stricter than the check in
        // fetchScoreRankData.
        if (itemId.isNullOrBlank() || gameCreationRepo == null) {
            ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""))
            return
        }
        // The score passes through FloatMath.coerceIn with bounds 0 and 10 before it is sent.
        addDispose(gameCreationRepo.rxSingleRate(itemId, Util.d(""), "", FloatMath.coerceIn(score, 0, 10))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ result ->
                    if (result.isSuccess && result.specific != null) {
                        //刷新数据
                        fetchScoreRankData(itemId)
                        // firstRate picks the toast text. No toast appears when the result is
                        // unsuccessful or its specific is null.
                        ToastUtil.showToast(ContextProvider.getGlobalContext(),
                                if (firstRate) Util.d("") else Util.d(""))
                    }
                },
                        {
                            // Only a thrown error reaches this branch, which shows a toast and
                            // logs the message.
                            ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""))
                            LogUtil.e(Util.d(""), it.message)
                        }))
    }

}

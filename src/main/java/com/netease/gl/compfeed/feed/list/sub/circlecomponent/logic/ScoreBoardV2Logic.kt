/*
 * Loads a square's ranking board together with an ABT flag and publishes the result through
 * LiveData for a circle component. init calls loadData, which posts LOADING and then requests
 * rankings on the IO scheduler. It zips that request with ScoreBoardAbtHelper.loadAbtAsync into
 * one ScoreBoardCombinedData. It then posts NONE_CONFIG, or the combined and ranking data, or
 * ERROR through completeLoading. Each subscription is added to disposeList.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ScoreBoardAbtHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingTabResult
import com.netease.gl.servicefeed.feed.repo.GameCreationRepo
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import io.reactivex.schedulers.Schedulers

import io.reactivex.Observable

/**
 * 分数版社区组件（新版）逻辑
 *
 * 功能：
 * 1. 加载榜单数据（通过 getRecommendRankingTabResult 接口）
 * 2. 获取 ABT 实验分组
 */
class ScoreBoardV2Logic : IComponentLogic() {

    companion object {
        private const val TAG = "ScoreBoardV2Logic"
    }

    /**
     * loadData posts only LOADING, ERROR and NONE_CONFIG here; SUCCESS appears only when
     * completeLoading(true) is called.
     */
    private val _loadingStateLd = MutableLiveData<LoadingState>()
    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd

    /**
     * Each inner list is one tab's rankings; loadData always posts exactly one inner list.
     */
    private val _rankingTabDataLd = MutableLiveData<List<List<SquareRankingInfo>>>()
    fun rankingTabDataLd(): MutableLiveData<List<List<SquareRankingInfo>>> = _rankingTabDataLd

    private val _combinedDataLd = MutableLiveData<ScoreBoardCombinedData>()
    fun combinedDataLd(): LiveData<ScoreBoardCombinedData> = _combinedDataLd

    override fun init(viewModel: CircleComponentViewModel?) {
        loadData(viewModel)
    }

    /**
     * postValue lets this be called from a background thread, as the error callback below does.
     */
    fun completeLoading(isSuccess: Boolean) {
        if (isSuccess) {
            _loadingStateLd.postValue(LoadingState.SUCCESS)
        } else {
            _loadingStateLd.postValue(LoadingState.ERROR)
        }
    }

    // 第 2、3 个参数使用接口默认值
    private fun loadOfficialRankingBoardWithColorConfig(
        repo: GameCreationRepo,
        squareId: String
    ): Observable<SquareRankingTabResult> {
        return repo.getRecommendRankingTabResult(squareId, pageSize = 6, needColorConfig = true)
            .subscribeOn(Schedulers.io())
    }

    fun loadData(viewModel: CircleComponentViewModel?) {
        _loadingStateLd.postValue(LoadingState.LOADING)

        // If the view model or its repo is missing, loadData ends with ERROR and sends no request.
        val gameCreationRepo = viewModel?.userRepos?.gameCreationRepo
        if (gameCreationRepo == null) {
            _loadingStateLd.postValue(LoadingState.ERROR)
            return
        }

        val squareId = viewModel?.squareId ?: ""

        // zip emits only once both sources have emitted, pairing their first items; an error from
        // either source goes to the error callback.
        val combinedSource = Observable.zip(
            loadOfficialRankingBoardWithColorConfig(gameCreationRepo, squareId)
                .map { result: SquareRankingTabResult ->
                    // 包裹成单元素列表
                    val data = result.rankingList ?: emptyList()
                    // For example, a rankingList of 6 items becomes [[6 items]], and a null list
                    // becomes [[]].
                    val rankingData = listOf(data)
                    Pair(rankingData, result.themeColorConfig)
                },
            ScoreBoardAbtHelper.loadAbtAsync()
        ) { rankingPair, isAbtEnabled ->
            ScoreBoardCombinedData(
                rankingData = rankingPair.first,
                isV4Enabled = isAbtEnabled,
                themeColorConfigs = rankingPair.second
            )
        }

        val disposable: Disposable = combinedSource
            .subscribeOn(Schedulers.io())
            .subscribe(
                { result ->
                    LogUtil.d(
                        Util.d(""),
                        Util.d("") + result.rankingData.firstOrNull()?.size +
                            Util.d("") + result.isV4Enabled +
                            Util.d("") + (result.themeColorConfigs != null)
                    )

                    // A null or empty first list leaves both data LiveData untouched, so observers
                    // keep any earlier values.
                    if (result.rankingData.getOrNull(0).isNullOrEmpty()) {
                        _loadingStateLd.postValue(LoadingState.NONE_CONFIG)
                    } else {
                        _combinedDataLd.postValue(result)
                        _rankingTabDataLd.postValue(result.rankingData)
                    }
                },
                { throwable ->
                    LogUtil.e(Util.d(""), Util.d("") + throwable.message)
                    // Errors from either zipped source end here and post ERROR.
                    completeLoading(false)
                }
            )

        // Keeping the Disposable in disposeList lets this subscription be disposed with the
        // component's others.
        disposeList.add(disposable)
    }
}

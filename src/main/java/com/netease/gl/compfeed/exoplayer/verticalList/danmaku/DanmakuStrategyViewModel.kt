/*
 * Exposes the shared danmaku strategy as LiveData and fetches it once from the feed repository
 * when the experiment is hit. A fetched strategy is written to StrategyStore. The mediator source
 * then copies it into this ViewModel's LiveData, so any instance observing the store picks it up.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import api.ApiResult
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import danmaku.DanmakuStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class DanmakuStrategyViewModel(application: Application) : DefaultViewModel(application) {

    private val _strategy = MediatorLiveData<DanmakuStrategy>()
    private val strategy: LiveData<DanmakuStrategy> = _strategy

    private var loaded = false
    private var cleared = false
    private var loadDisposable: Disposable? = null

    init {
        // Starts from the cached store value, or a default DanmakuStrategy when none is cached, so
        // observers never get an initial null.
        _strategy.value = StrategyStore.getStrategy() ?: DanmakuStrategy()
        _strategy.addSource(StrategyStore.getStrategyLiveData()) { latestStrategy ->
            updateIfChanged(_strategy, latestStrategy)
        }
    }

    fun loadStrategy(experimentHit: Boolean) {
        if (!experimentHit || loaded || cleared) {
            return
        }
        val feedRepo = getUserRepos()?.getFeedRepo()
        if (feedRepo == null) {
            Logger.warn(TAG, "danmaku strategy repo unavailable")
            return
        }
        // Marked before the request, so a failed fetch is not retried by this instance. A missing
        // repository returns earlier and leaves loaded false, so a later call can still try.
        loaded = true
        loadDisposable = feedRepo.fetchDanmakuStrategy().j0()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onStrategyLoaded, ::onStrategyError)
            .also { addDispose(it) }
    }

    private fun onStrategyLoaded(result: ApiResult<DanmakuStrategy>) {
        if (cleared) {
            return
        }
        // A result counts only when it is successful and carries data. Anything else is logged
        // with its error code.
        val strategy = result.data?.takeIf { result.isSuccess }
        if (strategy != null) {
            StrategyStore.updateStrategy(strategy)
        } else {
            Logger.warn(TAG, "read danmaku strategy failed code=" + result.error?.code)
        }
    }

    private fun onStrategyError(throwable: Throwable) {
        if (!cleared) {
            Logger.error(TAG, "read danmaku strategy error", throwable)
        }
    }

    private fun updateIfChanged(target: MediatorLiveData<DanmakuStrategy>, latestStrategy: DanmakuStrategy?) {
        // Skips null and equal values, which avoids redundant emissions to observers.
        if (latestStrategy == null || latestStrategy == target.value) {
            return
        }
        target.value = latestStrategy
    }

    fun getStrategy(): LiveData<DanmakuStrategy> {
        return strategy
    }

    override fun onCleared() {
        cleared = true
        loadDisposable?.dispose()
        loadDisposable = null
        super.onCleared()
    }

    private companion object {
        const val TAG: kotlin.String = "DanmakuStrategyVM"
    }
}

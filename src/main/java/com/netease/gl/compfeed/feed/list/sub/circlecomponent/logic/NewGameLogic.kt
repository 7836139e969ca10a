/*
 * Turns a game's booking outcome and an app config into one game action stream.
 * loadGameBookingResult looks up the game by square id off the main thread, takes the cached
 * booking result or requests one, and posts an outcome code with the total booking count.
 * setConfig posts the config separately. The mediator recomputes the action whenever either input
 * changes, but emits only after both have a value.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompNewGameExtConfig
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity

class NewGameLogic : IComponentLogic() {

    private val _loadingStateLd = MutableLiveData<LoadingState>()
    private val _bookResult = MutableLiveData<Pair<Int, Long>>()
    private val _config = MutableLiveData<AppConfigEntity?>()
    /**
     * Fires on every update of either source; the dispatch itself returns early until both config
     * and booking result are present, so call order of setConfig and loadGameBookingResult does
     * not matter.
     */
    private val _gameAction: MediatorLiveData<Triple<AppConfigEntity, Int, Long>> =
        MediatorLiveData<Triple<AppConfigEntity, Int, Long>>().apply {
            addSource(_bookResult) {
                dispatchGameAction()
            }
            addSource(_config) {
                dispatchGameAction()
            }
        }
    val gameAction: LiveData<Triple<AppConfigEntity, Int, Long>> = _gameAction

    private fun dispatchGameAction() {
        val config = _config.value?: return
        val bookResult = _bookResult.value?: return

        // Outcome 1 with a non-empty bookBackground gives action 1, and outcome 2 with a non-empty
        // shareBackground gives action 2. Any other case gives 0, for example outcome 2 with an
        // empty shareBackground, or the error outcome 0.
        var action: Int
        val extConfig: CompNewGameExtConfig? = JsonUtil.fromJson(config.extString, CompNewGameExtConfig::class.java)
        if (bookResult.first == 1 && !TextUtils.isEmpty(extConfig?.bookBackground)) {
            action = 1
        } else if (bookResult.first == 2 && !TextUtils.isEmpty(extConfig?.shareBackground)) {
            action = 2
        } else {
            action = 0
        }
        // The second element of bookResult is the total booking count, passed through unchanged.
        _gameAction.postValue(Triple(config, action, bookResult.second))
    }

    override fun init(viewModel: CircleComponentViewModel?) {

    }

    override fun loadingStateLd(): LiveData<LoadingState> {
        return _loadingStateLd
    }

    fun setConfig(config: AppConfigEntity?) {
        _config.postValue(config)
    }

    fun loadGameBookingResult(squareId: String?) {
        Rx2Creator.createObservable {
            Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
        }.flatMap { game ->
            // Prefer the cached booking result, otherwise request it
            val gameCenterRepo = RepoHelper.getGameCenterRepo()
            val cache = gameCenterRepo?.getBookResultCache(squareId)
            if (cache != null) {
                Observable.just<Pair<Boolean?, GameBookingResultEntity?>>(Pair(game.isBookAble, cache))
            } else {
                gameCenterRepo?.getGameBookingResultRx(game)?.map {
                    Pair<Boolean?, GameBookingResultEntity?>(game.isBookAble, it[squareId])
                }
            }
        }.compose(Rx2Schedulers.observableIoToMain<Pair<Boolean?, GameBookingResultEntity?>>())
            .subscribe({
                // A game that is not bookable and one already booked successfully both map to
                // outcome 2. A bookable game not yet booked, or one with no booking result, maps
                // to 1.
                val outCome: Int = if (!it.first!!) {
                    2
                } else if (it.second?.isBookSucceed == true) {
                    2
                } else {
                    1
                }
                // A missing booking result gives a count of 0.
                _bookResult.postValue(Pair(outCome, it.second?.totalBookNum ?: 0))
            }, {
                // On any failure along the chain, outcome 0 is posted, which always yields action
                // 0.
                _bookResult.postValue(Pair(0, 0))
            })
            .also { disposeList.add(it) }
    }

}

/*
 * Combines a game's booking status with an app config to drive booking actions for a circle
 * component. requestGameInfo resolves the game info, takes either a cached booking result or the
 * live booking map for the square, and reduces it to a state code plus booking time in
 * _bookResult. setConfig supplies the config to _config. gameAction and gameActionV2 both wait
 * until _config and _bookResult hold values before emitting. gameAction also lowers the state to 0
 * when the config's ext lacks the id the state needs.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CircleExtInfo
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import io.reactivex.Observable
import java.util.concurrent.Callable
import kotlin.LazyThreadSafetyMode

internal class CircleBookingViewModel : CircleComponentLogic() {

    private val _loadingStateLd = MutableLiveData<LoadingState>()

    private val _bookResult = MutableLiveData<Pair<Int, Long>>()
    private val _config = MutableLiveData<AppConfigEntity>()

    /**
     * Either source changing recomputes the action, so the two inputs may arrive in any order.
     */
    private val _gameAction = MediatorLiveData<Triple<AppConfigEntity, Int, Long>>().also {
        it.addSource(_bookResult) { updateGameAction() }
        it.addSource(_config) { updateGameAction() }
    }

    val gameAction: LiveData<Triple<AppConfigEntity, Int, Long>> = _gameAction

    /**
     * 预约状态及时间, 仅在配置已设置后发布
     * 状态 0:查询失败, 1:可预约, 2:已预约或不可预约
     * */
    private val _gameActionV2 by lazy(LazyThreadSafetyMode.NONE) {
        // Built and wired to its sources only when gameActionV2 is first read; it republishes the
        // booking pair unchanged, without the ext checks gameAction applies.
        MediatorLiveData<Pair<Int, Long>>().apply {
            fun publishBookResult() {
                _config.value ?: return
                val bookingState = _bookResult.value ?: return
                value = bookingState
            }
            addSource(_bookResult) { publishBookResult() }
            addSource(_config) { publishBookResult() }
        }
    }

    val gameActionV2: LiveData<Pair<Int, Long>> get() = _gameActionV2

    private fun updateGameAction() {
        val config = _config.value ?: return
        val bookingState = _bookResult.value ?: return
        // Example: booking state 1 with an empty or null zoneId becomes 0, and state 2 needs a
        // non-empty groupId; a null ext fails both checks.
        val ext = JsonUtil.fromJson(config.extString, CircleExtInfo::class.java)
        val state = when {
            bookingState.first == 1 && !TextUtils.isEmpty(ext?.zoneId) -> 1
            bookingState.first == 2 && !TextUtils.isEmpty(ext?.groupId) -> 2
            else -> 0
        }
        // postValue coalesces values posted before the main thread runs, so rapid updates may
        // deliver only the last triple.
        _gameAction.postValue(Triple(config, state, bookingState.second))
    }

    fun setConfig(config: AppConfigEntity?) {
        // A null config is still posted, but both mediators then return early and emit nothing.
        _config.postValue(config)
    }

    override fun bind(viewModel: CircleComponentViewModel?) {
    }

    override fun loadingState(): LiveData<LoadingState> = _loadingStateLd

    fun requestGameInfo(squareId: String?) {
        val disposable = RxObservables.fromCallable(Callable<GameInfoEntity> {
                    ComponentRegistry.instance().gameInfoProvider().getGameInfo(squareId)
                })
                .flatMap { gameInfo: GameInfoEntity ->
                    val gameCenterRepo = RepoHelper.getGameCenterRepo()
                    // A cached result is used directly; otherwise the booking map is observed and
                    // this square's entry, possibly null, is paired with isBookAble.
                    val cachedResult = gameCenterRepo?.getBookingResult(squareId)
                    if (cachedResult == null) {
                        gameCenterRepo?.observeBookingMap(gameInfo)?.map { result -> gameInfo.isBookAble to result[squareId] }
                    } else {
                        Observable.just<Pair<Boolean, GameBookingResultEntity?>>(gameInfo.isBookAble to cachedResult)
                    }
                }
                .observeOn(RxSchedulers.main())
                .subscribe({ result ->
                    val bookingEntity = result.second
                    // Traced: bookable and booked gives 2, bookable with no entry or not booked
                    // gives 1, not bookable gives 2 regardless of the entry.
                    val state = if (result.first) {
                        if (bookingEntity != null && bookingEntity.isBooked()) {
                            2
                        } else {
                            1
                        }
                    } else {
                        2
                    }
                    _bookResult.postValue(Pair(state, bookingEntity?.bookTime ?: 0L))
                }, {
                    // Any error in the chain reports state 0, the query-failed code, with time 0.
                    _bookResult.postValue(Pair(0, 0L))
                })
        // Tied to the logic's disposables so the subscription can be dropped with it.
        disposables().add(disposable)
    }
}

package com.netease.gl.compfeed.feed.list.sub.circle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicecc.entity.CCLiveEntity
import io.reactivex.disposables.CompositeDisposable

/**
 * The community live card's data: the square's top live from the CC live recommendation of the
 * square. Each result carries the token of its request, so the card can drop stale replies.
 * Squares the user closed or that were suppressed in this session get no live.
 */
class CommunityLiveViewModel : ViewModel() {

    /**
     * The live to show and its card settings. The live recommendation carries no card settings,
     * so danmaku, picture-in-picture, the match jump, the gesture guide and exposure exit keep
     * their defaults (off).
     */
    class CommunityLiveConfig(
        val liveEntity: CCLiveEntity?,
        val enableDanmu: Boolean = false,
        val supportPip: Boolean = false,
        val jumpToMatchPage: Boolean = false,
        val showGestureGuide: Boolean = false,
        val showGestureGuideDelaySeconds: Long = 0L,
        val exposureExitThreshold: Int = 0,
        val exposureExitWindowDays: Int = 0,
        val previewDurationThresholdSeconds: Int = 0,
    )

    class LiveDataResult(val token: Long, val config: CommunityLiveConfig?)

    /** The live room's activity entrance; no request of the program serves one, so it stays null. */
    class ActEntranceResult(val token: Long, val entrance: String?)

    private val _liveDataResult = MutableLiveData<LiveDataResult>()
    val liveDataResult: LiveData<LiveDataResult> = _liveDataResult

    private val _actEntranceResult = MutableLiveData<ActEntranceResult>()
    val actEntranceResult: LiveData<ActEntranceResult> = _actEntranceResult

    private val hiddenSquareIds = mutableSetOf<String>()
    private val disposables = CompositeDisposable()

    fun loadCommunityLive(squareId: String, token: Long) {
        val repo = RepoHelper.getCCRepo()
        if (repo == null || squareId in hiddenSquareIds) {
            _liveDataResult.value = LiveDataResult(token, null)
            return
        }
        disposables.add(repo.getCCLiveRecommend(1, 1, null, squareId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                val live = result.list?.firstOrNull()?.toCCLiveEntity()
                _liveDataResult.value = LiveDataResult(token, CommunityLiveConfig(live))
            }, {
                _liveDataResult.value = LiveDataResult(token, null)
            }))
    }

    fun loadActEntrance(ccId: String?, squareId: String?, token: Long) {
        _actEntranceResult.value = ActEntranceResult(token, null)
    }

    /** The exposure-exit rule hid the card in this square. */
    fun suppressSquare(squareId: String) {
        hiddenSquareIds.add(squareId)
    }

    /** The user closed the card in this square. */
    fun closeSquare(squareId: String?) {
        squareId?.let { hiddenSquareIds.add(it) }
    }

    override fun onCleared() {
        disposables.clear()
    }
}

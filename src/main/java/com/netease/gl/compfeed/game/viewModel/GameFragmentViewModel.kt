package com.netease.gl.compfeed.game.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.netease.gl.compfeed.discovery.model.DownloadRedDotConfig
import com.netease.gl.compfeed.discovery.model.GameTabRedDotData
import com.netease.gl.compfeed.discovery.model.IGameTabRedDotConfig
import com.netease.gl.compfeed.event.tab.HomeTabUpdateEvent
import com.netease.gl.compfeed.game.discovery.entity.ChronicleCardWrapper
import com.netease.gl.compfeed.game.discovery.manager.GameTabRedDotManager
import com.netease.gl.compfeed.game.sdk.IGameTabRedDotHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.model.GameTabEntity
import com.netease.xcrash.Util

/**
 * The game tab's shared view model: its tab list, its icon ad and red dot, its alert ad and the
 * search hint words. The home screen reaches its red dot through [IGameTabRedDotHelper].
 */
class GameFragmentViewModel(application: Application) : DefaultViewModel(application), IGameTabRedDotHelper {

    /** What the game page loaded: the banner cards and the tab list. */
    data class FragmentV2LoadData(
        val bannerCards: List<ChronicleCardWrapper>,
        val tabList: List<GameTabEntity>
    )

    private val _gameTabListLd = MutableLiveData<List<GameTabEntity>>()
    private val _iconLd = MutableLiveData<AdData?>()
    private val _adRedDot = MutableLiveData<Boolean>()
    private val _adTip = MutableLiveData<Boolean>()
    private val _adLd = MutableLiveData<AdData?>()
    private val _redDotCheckCompleteLd = MutableLiveData<Boolean>()

    val gameTabListLd: LiveData<List<GameTabEntity>> = _gameTabListLd
    val iconLd: LiveData<AdData?> = _iconLd
    val adRedDot: LiveData<Boolean> = _adRedDot
    val adTip: LiveData<Boolean> = _adTip
    val adLd: LiveData<AdData?> = _adLd
    val redDotCheckCompleteLd: LiveData<Boolean> = _redDotCheckCompleteLd
    val fragmentV2LoadDataLd = MutableLiveData<FragmentV2LoadData>()

    // The red dot of the last check; read on the main thread by hasHighPriorityRedDot.
    @Volatile
    private var currentRedDot: IGameTabRedDotConfig? = null

    fun loadGameTabConfig() {
        @Suppress("UNCHECKED_CAST")
        addDispose((discoveryRepo.getGameTabs() as io.reactivex.Observable<List<GameTabEntity>>)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ _gameTabListLd.value = it }, { LogUtil.w(Util.d(""), it.toString()) }))
    }

    /** Loads the served game tab red dots and shows the first one's image or dot. */
    fun loadIconAdData() {
        addDispose(Rx2Creator.createObservable(CheckGameTabRedDotCallable)
            .flatMap { it.loadGameTabRedDotList() }
            .map { list ->
                GameTabRedDotManager.updateCache(list.filter { it.adResourceType != null }.map { GameTabRedDotData.from(it) })
                listOfNotNull(GameTabRedDotManager.getCurrentRedDot())
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ applyRedDot(it.firstOrNull()) }, {
                LogUtil.w(Util.d(""), it.toString())
                applyRedDot(null)
            }))
    }

    private fun applyRedDot(config: IGameTabRedDotConfig?) {
        currentRedDot = config
        val icon = config?.takeIf { it.isImageRedDot() && !it.isConsumed }?.adData
        _iconLd.value = icon
        _adRedDot.value = config != null && !config.isConsumed
        _adTip.value = icon != null
        if (config != null && !config.isConsumed) {
            EventbusUtil.post(HomeTabUpdateEvent(Util.d(""), config.isImageRedDot(), config.imageUrl,
                config.isNormalRedDot(), 0))
        }
        _redDotCheckCompleteLd.value = true
    }

    /** Loads the alert ad the game tab shows once, unless the daily limit or a tab tip stops it. */
    fun requestLoadAdData() {
        addDispose(Rx2Creator.createObservable(LoadAdCallable)
            .flatMap { adRepo.loadAdList() }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ list -> _adLd.value = list.firstOrNull { !it.image.isNullOrEmpty() } },
                { LogUtil.w(Util.d(""), it.toString()) }))
    }

    fun consumeGameTabRedDotByAdData(adData: AdData) {
        addDispose(Rx2Creator.createObservable(ConsumeGameTabRedDotCallable(adData, adData.adResourceType.orEmpty()))
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                _adRedDot.value = false
                _adTip.value = false
            }, { LogUtil.w(Util.d(""), it.toString()) }))
    }

    fun resetGameTabRedDotCheckState() {
        _redDotCheckCompleteLd.value = false
    }

    fun searchPreWordsLd(): LiveData<List<String>> =
        Transformations.map(searchRepo.searchPreWords) { words ->
            words.orEmpty().sortedByDescending { it.priority }.mapNotNull { it.preWord }
        }

    override fun preload() {
        loadIconAdData()
    }

    override fun clearRedDot() {
        val iconAd = currentRedDot?.adData
        if (iconAd != null) {
            consumeGameTabRedDotByAdData(iconAd)
        }
        currentRedDot = null
    }

    override fun hasHighPriorityRedDot(): Boolean {
        val config = currentRedDot ?: return false
        return config !is DownloadRedDotConfig && !config.isConsumed
    }

    override fun hasGameTabRedDotShowing(): Boolean = currentRedDot?.let { !it.isConsumed } ?: false

    override fun getRedDotCheckComplete(): LiveData<Boolean> = redDotCheckCompleteLd

}

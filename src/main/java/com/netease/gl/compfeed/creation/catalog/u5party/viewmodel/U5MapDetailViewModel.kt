package com.netease.gl.compfeed.creation.catalog.u5party.viewmodel

import android.app.Application
import android.graphics.Typeface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.creation.catalog.u5party.model.U5MapDetailTab
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.assets.GlAssetsFontLoader
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.servicefeed.feed.bean.u5map.U5CompleteRecordEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFacadeEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5RankInfoEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.Observable

/** Shared state of the map detail page: the map, its tabs and counts, favourite state, play records and fonts. */
class U5MapDetailViewModel(application: Application) : GLViewModel(application) {

    private val u5FontKey: String = Util.d("")
    private val fzltysFontKey: String = Util.d("")

    val mapDetailLd: MutableLiveData<U5MapFacadeEntity?> = MutableLiveData()
    val errorLd: MutableLiveData<Boolean> = MutableLiveData()
    val feedListEmptyLd: MutableLiveData<Boolean?> = MutableLiveData()
    val mapFavLd: MutableLiveData<GLResult<Boolean>> = MutableLiveData()

    private val tabListLd: MutableLiveData<List<U5MapDetailTab>?> = MutableLiveData()
    private val tabCountDataLd: MutableLiveData<MutableMap<U5MapDetailTab.Type, Int>> = MutableLiveData()
    private val completeRecordLd: MutableLiveData<U5CompleteRecordEntity?> = MutableLiveData()
    private val godRankListLd: MutableLiveData<List<U5RankInfoEntity>?> = MutableLiveData()

    fun getTabListLd(): LiveData<List<U5MapDetailTab>?> = tabListLd

    fun getTabCountDataLd(): LiveData<MutableMap<U5MapDetailTab.Type, Int>> = tabCountDataLd

    fun completeRecordLd(): LiveData<U5CompleteRecordEntity?> = completeRecordLd

    fun godRankListLd(): LiveData<List<U5RankInfoEntity>?> = godRankListLd

    fun isU5MapDelete(): Boolean = mapDetailLd.value?.map?.delete == true

    fun loadData(mapId: String?) {
        if (mapId.isNullOrBlank()) {
            errorLd.postValue(true)
            return
        }
        addDispose(userRepos.feedRepo.getU5MapFacade(mapId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                val facade = result.specific
                if (result.isSuccess && facade != null) {
                    errorLd.value = false
                    mapDetailLd.value = facade
                    tabCountDataLd.value = tabCountDataLd.value ?: HashMap()
                    tabListLd.value = buildTabs(facade)
                } else {
                    errorLd.value = true
                }
            }, {
                errorLd.value = true
            }))
    }

    private fun buildTabs(facade: U5MapFacadeEntity): List<U5MapDetailTab> {
        val tabs = ArrayList<U5MapDetailTab>()
        tabs.add(U5MapDetailTab(U5MapDetailTab.Type.MAP_EVALUATION, Util.d(""), showCount = true))
        if (!facade.squareId.isNullOrBlank()) {
            tabs.add(U5MapDetailTab(U5MapDetailTab.Type.PLAYER_TREND, Util.d(""), supportPost = true))
        }
        if (facade.map?.delete != true) {
            tabs.add(U5MapDetailTab(U5MapDetailTab.Type.PLAY_TOGETHER, Util.d("")))
        }
        tabs.add(U5MapDetailTab(U5MapDetailTab.Type.FIND_SIMILAR, Util.d("")))
        return tabs
    }

    fun favMap(userId: String?, mapId: String?, isFav: Boolean) {
        if (mapId.isNullOrBlank()) return
        addDispose(userRepos.feedRepo.reqU5MapFav(mapId, null, isFav)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                mapFavLd.value = result
            }, {
                mapFavLd.value = GLResult(null)
            }))
    }

    fun queryBestCompleteRecord(mapId: String) {
        addDispose(userRepos.feedRepo.getU5CompleteRecord(mapId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ completeRecordLd.value = it.specific }, { completeRecordLd.value = null }))
    }

    fun queryGodRankList(mapId: String) {
        addDispose(userRepos.feedRepo.getU5RankInfoList(mapId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ godRankListLd.value = it.specific }, { godRankListLd.value = null }))
    }

    fun loadU5Font(): Observable<Typeface> = loadFont(u5FontKey)

    fun loadFZLTYSFont(): Observable<Typeface> = loadFont(fzltysFontKey)

    private fun loadFont(key: String): Observable<Typeface> =
        GlAssetsFontLoader.loadPathFontRxWithKey(key).compose(Rx2Schedulers.observableIoToMain())
}

/*
 * Backs a gift center screen by loading pages of gift entries for a set of game app keys, merging
 * the first page with one ad, and publishing results through two LiveData streams, while callback
 * methods serve privilege text and single ads. Gift data flows from collectAppKeyList to the repo
 * gift query, and each returned item is wrapped as a type 1 GiftCenterEntity. The giftPage and
 * isLoadingData fields are shared by loadFirstPageGift and loadNextPageGift. The first-page call
 * resets both, so paging restarts at page 1 after it. Every subscription is registered with
 * addDispose.
 */
package com.netease.gl.servicegamecenter.giftcenter.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable

import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicegamecenter.giftcenter.model.GiftCenterEntity
import com.netease.gl.servicegamecenter.repo.GameCenterRepo
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity
import com.netease.xcrash.Util

import java.util.ArrayList
import java.util.concurrent.Callable

import io.reactivex.schedulers.Schedulers

class GiftCenterViewModel(application: Application) : DefaultViewModel(application) {
    companion object {
        private const val TAG = "GiftCenterViewModel"
    }

    /**
     * Emits Pair(isFirstPage, entries), with true from loadFirstPageGift and false from
     * loadNextPageGift.
     */
    private val _giftListLd = MutableLiveData<Pair<Boolean, List<GiftCenterEntity>>>()
    /**
     * Posted true only when the first-page load fails; next-page failures are not reported here.
     */
    private val _giftLoadErrorLd = MutableLiveData<Boolean>()


    /**
     * Last page requested. loadNextPageGift pre-increments it, so after a first-page load at 0 the
     * next call asks for page 1, then page 2.
     */
    private var giftPage = 0
    /**
     * Makes loadNextPageGift ignore calls while a page is in flight; it is cleared on success or
     * failure of either load.
     */
    private var isLoadingData = false


    fun getGameCenterConfig(@GameCenterRepo.TypeGameCenterConfig type: String): Observable<AppConfigEntity> {
        return homeRepo.getGameCenterConfig(type).compose(Rx2Schedulers.observableIoToMain())
    }

    fun getGameCenterConfigNet(@GameCenterRepo.TypeGameCenterConfig type: String): Observable<AppConfigEntity> {
        return homeRepo.getGameCenterConfigNet(type).compose(Rx2Schedulers.observableIoToMain())
    }


    fun getGameInfoByAppkey(appkey: String): Observable<GameInfoEntity> {
        return homeRepo.loadGameByAppkey(appkey).compose(Rx2Schedulers.observableIoToMain())
    }


    fun getGifCenterAd(adIdList: List<String>): Observable<List<AdData>> {
        return adRepo.loadAdDataRx(adIdList).compose(Rx2Schedulers.observableIoToMain())
    }


    fun giftListLd(): LiveData<Pair<Boolean, List<GiftCenterEntity>>> = _giftListLd
    fun giftLoadErrorLd(): LiveData<Boolean> = _giftLoadErrorLd

    /**
     * Every resulting entry is type 1 with giftInfo set, and the third repo argument is always -1.
     */
    private fun loadGiftData(page: Int, appKeyList: List<String>): Observable<List<GiftCenterEntity>> {
        return Rx2Creator.createObservable(Callable<List<String>> {
            return@Callable collectAppKeyList(appKeyList)
        }).flatMap {
            gameCenterRepo.getGiftList(it, page, -1)
        }.map {
            val resultList = ArrayList<GiftCenterEntity>(10)
            it.forEach { giftInfo ->
                val obj = GiftCenterEntity()
                obj.type = 1
                obj.giftInfo = giftInfo
                resultList.add(obj)
            }
            resultList
        }
    }

    /**
     * Calls back with a type 4 entry whose intro is the config content, with null if the config is
     * null, or with onError on failure.
     */
    fun getPrivilegeData(callBack: IGetPrivilegeDataCallBack) {
        addDispose(
                getGameCenterConfig(Util.d("")).subscribe({
                    if (it != null) {
                        val giftCenterEntity = GiftCenterEntity()
                        giftCenterEntity.type = 4
                        giftCenterEntity.intro = it.content
                        callBack.onGetPrivilegeData(giftCenterEntity)
                    } else {
                        callBack.onGetPrivilegeData(null)
                    }
                }, {
                    Log.e(Util.d(""), Util.d(""), it)
                    callBack.onError()
                })
        )
    }


    /**
     * Requests ads for just this id and hands back only the first result, or null when nothing
     * comes back.
     */
    fun getAd(adId: String, callBack: IGetAdCallBack) {
        val adIdList = ArrayList<String>()
        adIdList.add(adId)
        addDispose(
                getGifCenterAd(adIdList).subscribe({
                    if (CollectionUtil.isNoEmpty(it)) {
                        callBack.onGetAdList(it[0])
                    } else {
                        callBack.onGetAdList(null)
                    }
                }, {
                    it.printStackTrace()
                    callBack.onError()
                })
        )
    }


    fun loadFirstPageGift(appKeyList: List<String>) {
        giftPage = 0
        isLoadingData = false

        val giftFlowable = loadGiftData(0, appKeyList)

        val giftCenterAdFlowable = getGifCenterAd(listOf(Util.d("")))

        // zip emits only once both sources emit, so the page appears after both the gifts and the
        // ad have loaded. An error in either source goes to the error branch and sets
        // _giftLoadErrorLd.
        val flowAble = Observable.zip(giftFlowable, giftCenterAdFlowable) { giftCenterEntityList: List<GiftCenterEntity>, adDataList: List<AdData> ->
            zipGiftAndAdList(giftCenterEntityList, adDataList)
        }.subscribeOn(Schedulers.io())

        addDispose(flowAble.subscribe({
            _giftListLd.postValue(Pair(true, it))
            isLoadingData = false
        }, {
            _giftLoadErrorLd.postValue(true)
            isLoadingData = false
        }))
    }


    /**
     * Gifts stay first, and an ad adds a type 3 tag entry and then a type 2 ad entry after them.
     * For example, 3 gifts plus an ad give 5 entries. With no gifts the ad is dropped and the
     * result is empty.
     */
    private fun zipGiftAndAdList(giftCenterEntityList: List<GiftCenterEntity>, adDataList: List<AdData>): List<GiftCenterEntity> {
        val result = ArrayList<GiftCenterEntity>()
        if (giftCenterEntityList.isNotEmpty()) {
            result.addAll(giftCenterEntityList)
            val adData = adDataList.getOrNull(0)
            if (adData == null) {
                return result
            }
            val adTag = GiftCenterEntity()
            adTag.type = 3
            adTag.title = Util.d("")
            result.add(adTag)

            val data = GiftCenterEntity()
            data.type = 2
            data.adData = adData
            // For a matching link type, the linked game is loaded synchronously here, so the
            // combiner waits for it before the list is returned.
            if (TextUtils.equals(Util.d(""), adData.adLinkType)) {
                data.gameInfoEntity = homeRepo.loadGameByIdSync(adData.link)
            }
            result.add(data)

        }
        return result
    }


    /**
     * 获取可以请求礼包的游戏集合
     */
    private fun collectAppKeyList(appKeyList: List<String>): List<String> {
        // 传入的游戏加上最近游戏
        val allAppKeys = ArrayList<String>()
        // Passed keys come first, then the repo's recent games; keys present in both are kept
        // twice.
        if (appKeyList.isNotEmpty()) {
            allAppKeys.addAll(appKeyList)
        }
        val recentGame = gameCenterRepo.recentGameList
        allAppKeys.addAll(recentGame)

        return allAppKeys
    }


    fun loadNextPageGift(appKeyList: List<String>) {
        // A second call during a load is dropped rather than queued.
        if (isLoadingData) {
            return
        }
        isLoadingData = true
        val flowAble = loadGiftData(++giftPage, appKeyList).subscribeOn(Schedulers.io())
        addDispose(flowAble.subscribe({
            _giftListLd.postValue(Pair(false, it))
            isLoadingData = false
        }, {
            // On failure nothing is posted and giftPage keeps its advanced value.
            isLoadingData = false
        }))
    }


    /**
     * Returned without the scheduler composition that the other Observable getters here apply.
     */
    fun fetchSocialRelationPage(page: Int): Observable<GLResult<List<RecommendUserEntity>>> {
        return uInfoRepo.fetchSocialRelationPage(page)
    }
}

/*
 * Drives the discovery video feed page by loading feed pages, a game ad and the page's function
 * cards, and publishing them through LiveData. The base class picks the direction by calling
 * getMaxValue or getMinValue, which set isRefresh, and then fetchFromRepoImpl, which branches on
 * that flag. A refresh either loads feeds only or zips the ad, feed and config streams into one
 * result. Shared state ties the steps together: processFeeds fills recommendCards and
 * hookCurrentFetchData inserts and clears them, saveLastFeedId keeps the load-more cursor, and
 * functionCards is prepended by hookAfterFetchData and cached for later reads.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.block.ConfigBlockHelper
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.assets.GlAssetsManager
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.bean.FeedBannerData
import com.netease.gl.servicefeed.feed.bean.FeedGlobalAdData
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdFeedData
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Callable
import kotlin.collections.p0_2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.functions.Function

class FeedDiscoveryVideoViewModel(application: Application) : FeedDataSourceViewModel(application) {
    companion object {
        val TAG = FeedDiscoveryVideoViewModel::class.simpleName
    }

    /**
     * Cursor sent to getDiscoveryFeedRx; it keeps its old value when a page has no FeedEntity.
     */
    private var lastFeedId: String? = null
    /**
     * Last ad posted to _gameAdLd, used by handleGameAdData to post again only when the ad id
     * changes.
     */
    private var lastAdData: AdData? = null
    /**
     * Filled by processFeeds on each load and drained by hookCurrentFetchData, which inserts them
     * at their positions.
     */
    private var recommendCards: MutableList<AdCard<*>> = mutableListOf()
    private var isRefresh: Boolean = false

    val functionCards = mutableListOf<AppConfigEntity>()

    private val _gameAdLd = MutableLiveData<Pair<AdData?, GameInfoEntity?>>()
    val gameAdLd: LiveData<Pair<AdData?, GameInfoEntity?>> = _gameAdLd

    private val _configListLd = MutableLiveData<List<AppConfigEntity>>()
    val configListLd: LiveData<List<AppConfigEntity>> = _configListLd

    private val _adExpandLd = MutableLiveData<Pair<AdData?, Boolean>>()
    val adExpandLd: LiveData<Pair<AdData?, Boolean>> = _adExpandLd

    private val composDisposable = CompositeDisposable()

    var onlyShowFeed = true

    /**
     * When onlyShowFeed is true, only feeds load, and the ad LiveData and functionCards are reset
     * so no ad or cards from an earlier refresh remain.
     */
    private fun doRefresh(data: MutableLiveData<GLResult<List<IFeed>>>) {
        if (onlyShowFeed) {
            val disposable = loadFeedList()
                .subscribe({
                    data.postValue(it)
                }, {
                    Log.e(TAG, Util.d(""), it)
                })

            _gameAdLd.postValue(Pair(null, null))
            functionCards.clear()
            composDisposable.add(disposable)
        } else {
            val feedObservable = loadFeedList()
            val discoveryConfig = getDiscoveryPageConfig()
            // zip waits for one emission from each stream, so getDiscoveryPageConfig has already
            // refilled functionCards before the combiner caches and checks them. The result is
            // UNKNOWN only when there is no ad, no function card and no feed; for example, no ad,
            // two cards and zero feeds still gives SUCCESS with an empty list.
            val disposable = Observable.zip(loadGameAdData(), feedObservable, discoveryConfig,
                Function3 { t1, t2, t3 ->
                    val hasAd = handleGameAdData(t1, true)
                    val feeds = t2.specific
                    cacheDataWithoutFeed()
                    val result = if (hasAd.not() && functionCards.isEmpty() && feeds.isEmpty()) GLResult<List<IFeed>>(
                        GLProtoResult.UNKNOWN
                    ) else GLResult(GLProtoResult.SUCCESS, feeds)
                    result
                })
                .compose(Rx2Schedulers.observableIoToMain<GLResult<List<IFeed>>>())
                .subscribe({ data.postValue(it) }, { Log.e(TAG, Util.d(""), it) })

            composDisposable.add(disposable)
        }
    }

    /**
     * Stores functionCards as JSON in the home settings so getCacheDataExcludeFeed can restore
     * them before the network answers.
     */
    private fun cacheDataWithoutFeed() {
        val homeRepo = RepoHelper.getHomeRepo()
        homeRepo?.updateSetting(
            Util.d(""),
            JsonUtil.toJsonString(functionCards)
        )
    }

    private fun doLoadMore(data: MutableLiveData<GLResult<List<IFeed>>>) {
        val disposable = loadFeedList()
            .compose(Rx2Schedulers.observableIoToMain<GLResult<List<IFeed>>>())
            .subscribe({
                data.postValue(it)
            }, {
                Log.e(TAG, Util.d(""), it)
            })

        composDisposable.add(disposable)
    }

    // Asking for the min value starts a load-more, asking for the max value starts a refresh.
    override fun getMinValue() = isRefresh.let {
        isRefresh = false
        9.223372036854776E18;
    }

    override fun getMaxValue() = isRefresh.let {
        isRefresh = true
        9.223372036854776E18;
    }

    override fun fetchFromRepoImpl(maxValue: Double?): LiveData<GLResult<List<IFeed>>> {
        val data = MutableLiveData<GLResult<List<IFeed>>>()
        if (isRefresh) {
            doRefresh(data)
        } else {
            doLoadMore(data)
        }
        return data
    }


    /**
     * isRefresh.not() is passed as the repo's first flag with lastFeedId as cursor; with no feed
     * repo the stream emits UNKNOWN with an empty list instead of failing.
     */
    private fun loadFeedList(): Observable<GLResult<List<IFeed>>> {
        val feedRepo = RepoHelper.getFeedRepo() ?: return Observable.just(
            GLResult(
                GLProtoResult.UNKNOWN,
                arrayListOf()
            )
        )
        val observable = feedRepo.getDiscoveryFeedRx(isRefresh.not(), null, lastFeedId, null)
            .map(Function<GLResult<Pair<List<FeedEntity>, List<AdCard<Any>>>>, GLResult<List<IFeed>>> {
                GLResult(it.result, processFeeds(it))
            })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        return observable
    }

    /**
     * Never errors out: an empty ad list throws in map, doOnError clears the cached ad setting,
     * and onErrorReturn turns it into a pair of nulls. A found ad is cached as JSON and its video
     * download starts before the game lookup.
     */
    private fun loadGameAdData(): Observable<Pair<AdData?, GameInfoEntity?>> {
        val positionIds = listOf(Util.d(""))
        val adRepo = RepoHelper.getAdRepo() ?: return Observable.just(Pair<AdData?, GameInfoEntity?>(null, null))

        val observable = adRepo.loadAdDataRx(positionIds, Util.d(""))
            .map(Function<List<AdData>, AdData> {
                if (CollectionUtil.isEmpty(it)) {
                    throw NullPointerException()
                }
                it[0]
            })
            .doOnNext {
                homeRepo?.updateSetting(
                    Util.d(""), JsonUtil.toJsonString(it)
                )
                downloadVideo(it)
            }
            .doOnError {
                homeRepo?.updateSetting(Util.d(""), "")
            }
            .flatMap(Function<AdData, ObservableSource<out Pair<AdData?, GameInfoEntity?>>> {
                loadGame(it)
            })
            .onErrorReturn {
                Pair(null, null)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        return observable
    }

    /**
     * Emits true whatever the result, so zip can proceed; false only when there is no discovery
     * repo.
     */
    private fun getDiscoveryPageConfig(): Observable<Boolean> {
        val discoveryRepo =
            RepoHelper.getDiscoveryRepo() ?: return Observable.just<Boolean>(false)
        return discoveryRepo.getDiscoveryPageConfig()
            .map(Function<GLResult<AppConfigEntity>, Boolean> {
                processFunctionCards(it)
                _configListLd.postValue(functionCards.filterNotNull())
                true
            })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Looks up a game only when there is a home repo, the ad has a non-blank link and its link
     * type matches; a failed lookup still keeps the ad with a null game.
     */
    private fun loadGame(
        adData: AdData?
    ): ObservableSource<Pair<AdData?, GameInfoEntity?>> {
        val homeRepo = RepoHelper.getHomeRepo()
        if (homeRepo != null && adData != null && !adData.link.isNullOrBlank()
            && adData.adLinkType?.equals(Util.d("")) == true
        ) {
            return homeRepo.loadGameById(adData.link)
                .map(Function<GameInfoEntity, Pair<AdData?, GameInfoEntity?>> {
                    return@Function Pair(adData, it)
                })
                .onErrorReturn(Function<Throwable, Pair<AdData?, GameInfoEntity?>> {
                    return@Function Pair(adData, null)
                })
        } else {
            return Observable.just(Pair(adData, null))
        }
    }

    @SuppressLint("CheckResult")
    private fun downloadVideo(data: AdData) {
        GlAssetsManager.getAdVideoStorage().downloadVideo(data)
    }

    @WorkerThread
    private fun handleGameAdData(
        it: Pair<AdData?, GameInfoEntity?>,
        updateTime: Boolean
    ): Boolean {
        val first = it.first
        val addata = lastAdData
        val key = Util.d("")
        if (addata == null || !TextUtils.equals(addata.id, first?.id)) {
            lastAdData = first
            _gameAdLd.postValue(it)
            val timeStr = homeRepo.querySettingBlock(key)
            val lastTime =
                StringUtil.stringToLong(timeStr)
            val isSameDay = TimeUtil.isSameDay(lastTime, System.currentTimeMillis())
            _adExpandLd.postValue(Pair(lastAdData, isSameDay.not()))
        }
        if (first != null && updateTime) {
            homeRepo.updateSetting(key, System.currentTimeMillis().toString())
        }
        return first != null
    }

    /**
     * recommendCards is cleared even when the result failed, so a failed load inserts no
     * recommended cards.
     */
    private fun processFeeds(feedResult: GLResult<Pair<List<FeedEntity>, List<AdCard<Any>>>>): List<IFeed> {
        val feedList = mutableListOf<IFeed>()
        recommendCards.clear()
        if (feedResult.isSuccess) {
            feedResult.specific.first?.let {
                feedList.addAll(it.filterNotNull())
            }
            feedResult.specific.second?.let {
                recommendCards.addAll(it.filterNotNull())
            }
        }
        return feedList
    }

    /**
     * A missing or failed result leaves the previous functionCards untouched; a successful one
     * clears them first, so a null config or item list leaves them empty.
     */
    private fun processFunctionCards(data: GLResult<AppConfigEntity>?) {
        if (data == null || data.isSuccess.not()) {
            return
        }
        functionCards.clear()
        val conf = data.specific ?: return
        val itemList = conf.itemList ?: return
        val tmpList = mutableListOf<AppConfigEntity>()
        itemList.forEach {
            val filter = p0_2.h(arrayOf(92, 94, 99, 98, 95))
            LogUtil.d(TAG, Util.d("") + filter + Util.d("") + it.type)
            // Items whose config type is in the filter array are dropped; the rest still pass
            // through ConfigBlockHelper.filter before being kept.
            if (Sdks.serviceConfigSdk.configManager().configType(it)
                    .let { !filter.contains(it) }
            ) {
                tmpList.add(it)
            }
        }
        ConfigBlockHelper.filter(tmpList)
        if (CollectionUtil.isNoEmpty(tmpList)) {
            functionCards.addAll(tmpList)
        }

    }

    // Keeps the id of a feed entity from the list as the cursor for the next load-more.
    private fun saveLastFeedId(list: List<Any>) {
        try {
            if (CollectionUtil.isNoEmpty(list)) {
                // Walking backwards picks the last FeedEntity; for [config, feed a, ad, feed b]
                // the cursor becomes b.
                for (feed in list.reversed()) {
                    if (feed is FeedEntity) {
                        lastFeedId = feed.id
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null source yields a new empty list. On refresh the list is passed to ListUtils.filter
     * with a predicate matching banner, global ad and config wrap items, then one
     * AppConfigWrapData per function card is prepended in card order.
     */
    override fun hookAfterFetchData(
        source: MutableList<Any>?,
        isRefresh: Boolean
    ): MutableList<Any>? {
        super.hookAfterFetchData(source, isRefresh)
        if (source == null) {
            return mutableListOf()
        }
        if (isRefresh) {
            ListUtils.filter(source) {
                it is FeedBannerData || it is FeedGlobalAdData || it is AppConfigWrapData
            }
            if (functionCards.isNotEmpty()) {
                val configWraps =
                    ListUtils.map(functionCards) {
                        AppConfigWrapData(it)
                    }
                source.addAll(0, configWraps)
            }
        }
        return source
    }

    override fun hookCurrentFetchData(
        source: MutableList<Any>,
        isRefresh: Boolean
    ): MutableList<Any>? {
        // Runs before the cards are inserted, so inserted ads cannot become the cursor even when
        // they are FeedEntity objects.
        saveLastFeedId(source)
        recommendCards.forEach {
            var ad: Any? = it
            // position is 1-based: a card at position 3 gives index 2, and cards at position 0 or
            // below are skipped.
            val i = it.position - 1
            if (i >= 0) {
                // For matching card types the first feed entity inside the AdFeedData is inserted,
                // flagged as an ad, in place of the card; with no such entity nothing is inserted.
                if (TextUtils.equals(it.cardType, Util.d(""))) {
                    val end = it.obj as? AdFeedData
                    val feed = end?.feedEntitys?.let { it.firstOrNull() }
                    feed?.isAd = true
                    ad = feed
                }
                ad?.let { source.add(tc.n_2.f(i, source.size), it) }
            }
        }
        // Cleared so the same cards are not inserted again on the next call.
        recommendCards.clear()
        return source
    }

    override fun onCleared() {
        // Stops every pending load; disposables added later to a disposed CompositeDisposable are
        // disposed at once.
        composDisposable.dispose()
    }

    /**
     * Restores functionCards from the JSON written by cacheDataWithoutFeed and posts true when
     * done. If parsing yields null the !! throws, the error goes to the empty handler and data
     * gets no value.
     */
    fun getCacheDataExcludeFeed(): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        val homeRepo = RepoHelper.getHomeRepo()
        if (homeRepo != null && !CollectionUtil.isNoEmpty(list)) {
            val disposable = Observable.just(true)
                .map(Function<Boolean, Unit> {
                    val result = mutableListOf<AppConfigEntity>()
                    val cacheStr = homeRepo.querySettingBlock(Util.d(""))
                    val configList = JsonUtil.fromJson<List<AppConfigEntity>>(
                        cacheStr,
                        object : TypeToken<List<AppConfigEntity>>() {
                        }
                    )!!
                    ConfigBlockHelper.filter(configList)
                    if (CollectionUtil.isNoEmpty(configList)) {
                        result.addAll(0, configList)
                    }
                    this.functionCards.clear()
                    this.functionCards.addAll(result)
                    data.postValue(true)
                })
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(Rx2Creator.emptyConsumer(), Rx2Creator.emptyThrowable())
            composDisposable.add(disposable)
        } else {
            data.postValue(false)
        }
        return data
    }

    /**
     * Shows the last cached ad before fresh data arrives: it reads the ad JSON stored by
     * loadGameAdData, looks up its game, starts the video download and posts through
     * handleGameAdData without stamping the time. Errors become a pair of nulls through
     * onErrorReturn.
     */
    fun loadCacheAdData() {
        val disposable = Rx2Creator.createObservable(Callable<AdData?> {
            val str =
                homeRepo.querySettingBlock(Util.d(""))
            JsonUtil.fromJson<AdData>(str, AdData::class.java)
        })
            .flatMap(Function<AdData, ObservableSource<out Pair<AdData?, GameInfoEntity?>>> {
                loadGame(it)
            })
            .onErrorReturn {
                Pair(null, null)
            }
            .subscribeOn(homeRepo.executor.diskIOScheduler())
            .subscribe(
                Consumer {
                    it.first?.let {
                        downloadVideo(it)
                    }
                    handleGameAdData(it, false)
                })
                { t ->
                    Log.e(TAG, Util.d(""), t)
                    // The subscriber's own error path resets the ad LiveData to an empty pair.
                    _gameAdLd.postValue(Pair(null, null))
                }
        composDisposable.add(disposable)
    }

}

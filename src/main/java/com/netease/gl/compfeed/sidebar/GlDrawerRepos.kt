/*
 * Builds the drawer's circle lists as RxJava streams: a hot list that merges recently visited
 * squares with cached or freshly fetched game circles, a square list chosen by a user-status
 * check, the circle config, and an ordered recent-visit list. The hot list starts either from the
 * discovery cache or from the network, and both paths feed buildHotListObserver, which zips the
 * game list with requestRecentGameList. The network path also sorts the square list by type and
 * writes the three lists to GLCircleDataManager before emitting. Repos come from the injected view
 * model and from RepoHelper.
 */
package com.netease.gl.compfeed.sidebar

import android.annotation.SuppressLint
import android.text.TextUtils
import io.reactivex.Observable
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.CommonCircleConfigHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CycleGameCacheData
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo
import com.netease.xcrash.Util
import java.util.ArrayList
import io.reactivex.schedulers.Schedulers

class GlDrawerRepos(
    private val viewModel: DefaultViewModel
) {

    /**
     * Zip waits for one emission from each source, so the hot list appears only after the
     * recent-game lookup finishes. That lookup turns its own errors into an empty list, so it
     * cannot fail the zip.
     */
    private fun buildHotListObserver(circleListObservable: Observable<List<AppConfigEntity>>): Observable<List<AppConfigEntity>> {
        return Observable
            .zip(requestRecentGameList(), circleListObservable) { recentList: List<String>, localList: List<AppConfigEntity> -> recentList to localList }
            .map { pair ->
                val recentList = pair.first
                // Copies the incoming list so the insertions below leave the source's list
                // untouched.
                val localList = ArrayList(pair.second)
                ListUtils.filter(localList) { value ->
                    // 命中条件：最近访问过，或没有分类，或分类中不含热门
                    recentList.contains(value.id)
                            || if (CollectionUtil.isEmpty(value.categories)) true else !value.categories.contains(ContextProvider.getGlobalContext().getString(R.string.main_circle_list_view_model_popular))
                }

                // Each recent square id is resolved through the square cache and the results are
                // put at the front, so recent circles lead the list. For example, 3 recent and 11
                // local entries make 14, which are then cut to 12.
                ListUtils.map(
                    recentList
                ) { s -> Sdks.serviceFeedSdk.squareCache().getSquare(s) }?.let {
                    localList.addAll(0, it.map { entity -> entity!! })
                }
                // Caps the result at 12 entries; subList returns a view backed by localList, not a
                // separate list.
                return@map if (localList.size > 12) localList.subList(0, 12) else localList
            }
    }


    @SuppressLint("CheckResult")
    private fun requestCycleGameFromCache(): Observable<CycleGameCacheData> {
        return viewModel.discoveryRepo.loadCycleGameDataFromCache()
    }


    /**
     * 直接从缓存的数据中获取热门列表
     */
    @SuppressLint("CheckResult")
    fun requestHotGameCircleFromCache(): Observable<List<AppConfigEntity>> {
        LogUtil.i(TAG, Util.d(""))
        // The cached cycle data supplies only the game list; the recent part still goes through
        // requestRecentGameList.
        return buildHotListObserver(
            requestCycleGameFromCache()
                .map { it.gameList }
        )
    }

    /**
     * 请求最近访问的游戏列表
     *
     */
    private fun requestRecentGameList(): Observable<List<String>> {
        // The logged-in entity is read when the stream is subscribed, then used to load the recent
        // app keys.
        return Rx2Creator.createObservable(java.util.concurrent.Callable {
            viewModel.authRepo.loggedInEntity
        })
            .flatMap { entity ->
                viewModel.uInfoRepo.loadRecentGameList(entity)
            }
            .onErrorReturn {
                // Any failure in reading the account or loading the list becomes an empty list,
                // which gives an empty recent list downstream.
                emptyList()
            }
            .map { list ->
                val recentGameList = mutableListOf<String>()
                ListUtils.foreach(list) {
                    val entity =
                        Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(it)
                    // Prefers the square id from the game center cache. When the entity or its id
                    // is absent, it falls back to the chat square user level cache, and app keys
                    // that still resolve to null are dropped.
                    val square: String? =
                        if (null == entity || null == entity.squareId)
                            Sdks.serviceUserSdk.chatSquareUserLevelCache().getSquareIdByAppKey(it)
                        else
                            entity.squareId
                    square?.let {
                        recentGameList.add(it)
                    }
                }

                //最多只返回3个游戏
                val resultRecentList = mutableListOf<String>()
                // For example, five resolved ids give the first three in source order. Copying
                // into a new list detaches the result from recentGameList.
                if (recentGameList.size > 3) {
                    resultRecentList.addAll(recentGameList.subList(0, 3))
                } else {
                    resultRecentList.addAll(recentGameList)
                }
                resultRecentList
            }
    }

    /**
     * 拉取远端数据
     */
    fun requestRemoteData(): Observable<List<AppConfigEntity>>? {
        // Returns null when RepoHelper has no discovery repo. Otherwise the remote data is fetched
        // on the io scheduler, and only its game list feeds the hot list.
        return RepoHelper.getDiscoveryRepo()
            ?.let { requestRemoteCircleData(it).subscribeOn(Schedulers.io()) }
            ?.map { data ->
                data.gameList
            }
            ?.let {
                buildHotListObserver(it)
            }
    }

    /**
     * 包括游戏分类信息，游戏列表，兴趣频道列表，游戏合作列表
     */
    private fun requestRemoteCircleData(repo: DiscoveryRepo): Observable<CycleGameCacheData> {
        // All three sources are built before zipping, and zip emits once each of them has produced
        // a value.
        val recentGameList = requestRecentGameList()   //最近访问的数据, list of square id
        val cycle2ConfigRx = repo.getCycle2ConfigRx()
        val squareList = loadSquareList()//圈子列表
        return Observable.zip(
            cycle2ConfigRx,
            squareList,
            recentGameList
        ) { cycleConfig: AppConfigEntity, squareEntityList: List<AppConfigEntity>, _: List<String> ->
            val cycleGameCacheData = CycleGameCacheData()
            val gameList = ArrayList<AppConfigEntity>()
            val interestList = ArrayList<AppConfigEntity>()
            val cooperativeList = ArrayList<AppConfigEntity>()
            // Sorts each square by type into one of three lists. Types that match no case are
            // dropped, and the cases are checked in order, so a type equal to several keys goes to
            // the first.
            ListUtils.foreach(
                squareEntityList
            ) { circleConfig ->
                when (circleConfig.type) {
                    Util.d("") -> {
                        gameList.add(circleConfig)
                    }
                    Util.d("") -> {
                        interestList.add(circleConfig)
                    }
                    Util.d("") -> {
                        cooperativeList.add(circleConfig)
                    }
                    else -> {
                    }
                }
            }
            // Writes the fresh config and lists to GLCircleDataManager, using the view model's
            // executors, before the result is emitted.
            GLCircleDataManager.updateCache(cycleConfig, gameList, interestList, cooperativeList,viewModel.executors)
            // The game category is the config item whose name matches the game circle
            // classification string.
            cycleGameCacheData.gameCategory = ListUtils.find(cycleConfig.itemList) {
                TextUtils.equals(
                    it.name,
                    ContextProvider.getGlobalContext().getString(R.string.main_circle_list_view_model_game_circle_classification)
                )
            }
            cycleGameCacheData.gameList = gameList
            cycleGameCacheData.interestList = interestList
            cycleGameCacheData.cooperativeList = cooperativeList

            cycleGameCacheData
        }
    }


    /**
     * 获取圈子列表
     */
    fun loadSquareList(): Observable<List<AppConfigEntity>> {
        LogUtil.i(TAG, Util.d(""))
        val uInfoRepo = viewModel.uInfoRepo
        val discoveryRepo = RepoHelper.getDiscoveryRepo()
        return Rx2Creator.createObservable(java.util.concurrent.Callable {
            LogUtil.i(
                TAG,
                Util.d("")
            )
            val context = ContextProvider.getGlobalContext()
            // Picks the entry with a fixed name from config list 132; its item values decide the
            // user check below.
            return@Callable ListUtils.find(
                Sdks.serviceConfigSdk.configManager()
                    .getConfigEntityList(context, 132)
            ) { entity -> TextUtils.equals(Util.d(""), entity.name) }
        }).flatMap { entity ->
            uInfoRepo.isBdUser(ListUtils.map(
                entity.itemList
            ) { entity -> entity.value }).let {
                // The game-sensitivity check runs only when isBdUser reports true; otherwise true
                // is passed on.
                if (it == true) {
                    return@let uInfoRepo.isGameSensitiveUser(entity.value)
                }
                return@let Observable.just(true)
            }
        }
            .onErrorReturn { true }
            .flatMap { bdUser ->
                if (bdUser == true) {
                    // An error anywhere above also becomes true, so failures choose this two-key
                    // request; a false result asks for three keys instead.
                    return@flatMap discoveryRepo?.getGameCircleListV2Rx(*arrayOf(Util.d(""), Util.d("")))
                }
                return@flatMap discoveryRepo?.getGameCircleListV2Rx(*arrayOf(Util.d(""), Util.d(""), Util.d("")))
            }
    }


    /**
     * 获取圈子配置项
     */
    fun requestCycle2ConfigFromNetwork(): Observable<AppConfigEntity>? {
        // Null when no discovery repo is available; otherwise the request is composed with the
        // io-to-main scheduler transformer.
        return RepoHelper.getDiscoveryRepo()?.getCycle2Config()?.compose(Rx2Schedulers.observableIoToMain())
    }

    /**
     * 获取上次访问的游戏圈
     */
    fun requestRecentVisitGameCircleList(): Observable<List<AppConfigEntity>> {
        // The loop runs on subscription on the computation scheduler, and the transformer delivers
        // the list on the main thread.
        return Rx2Creator.createObservable(java.util.concurrent.Callable {
            LogUtil.i(
                TAG,
                Util.d("")
            )
            val result = mutableListOf<AppConfigEntity>()
            // Square ids come in the order kept by CommonCircleConfigHelper, and the result keeps
            // that order.
            val squareIds = CommonCircleConfigHelper.getOrderedCircleList()
            for (squareId in squareIds) {
                // Each lookup is guarded on its own, so a failing id is logged and skipped without
                // losing the rest. Ids missing from the cache are skipped too.
                try {
                    val market: AppConfigEntity? = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
                    market?.let { result.add(it) }
                } catch (e: Exception) {
                    LogUtil.w(TAG, Util.d("") + e, true)
                }
            }
            result
        }).compose(Rx2Schedulers.observableComputationToMain())
    }

}

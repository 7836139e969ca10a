/*
 * Builds the RxJava streams behind the drawer's circle lists: remote circle configuration with the
 * square list, cached circle data, a hot-game list and a recently visited list.
 * requestRemoteCircleData zips three sources, sorts squares into game, interest and cooperative
 * lists and refreshes GLCircleDataManager's cache. requestRemoteData and
 * requestHotGameCircleFromCache take the game list from remote or cached data and pass it through
 * buildHotListObserver, which merges it with recently played square ids. Every method first calls
 * PatchProxy.proxy with the shared changeQuickRedirect field and returns that result when
 * isSupported is true; otherwise it runs its own body.
 */
package com.netease.gl.compfeed.sidebar25

import android.annotation.SuppressLint
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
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
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CycleGameCacheData
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo
import com.netease.gl.serviceuser.repo.UInfoRepo
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * Keeps only the view model; each method fetches repositories and executors from it when called
 * rather than holding them as fields.
 */
class GlDrawerRepos(private val viewModel: DefaultViewModel) {

    /**
     * 从服务器请求最新圈子分组内容
     */
    private fun requestRemoteCircleData(repo: DiscoveryRepo): Observable<CycleGameCacheData> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(repo), this, changeQuickRedirect, false, 58942, arrayOf<Class<*>>(
                DiscoveryRepo::class.java), Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<CycleGameCacheData>
        } else {
            // The recent-game stream is built before the zip and passed as its third source, so
            // the zip waits for it as well.
            val recentGame = requestRecentGameList()
            // Observable.zip emits only after all three sources have each emitted, and an error
            // from any of them fails the whole result.
            return Observable.zip(repo.cycle2ConfigRx,
                loadSquareList(),
                recentGame,
                Function3<AppConfigEntity, List<AppConfigEntity>, List<String>, CycleGameCacheData> { t1, t2, t3 ->
                    val data = CycleGameCacheData()
                    val nGames = arrayListOf<AppConfigEntity>()
                    val nInterest = arrayListOf<AppConfigEntity>()
                    val nCooperative = arrayListOf<AppConfigEntity>()
                    // Each square is sorted by comparing its type with three keys from Util.d; a
                    // square matching none of them is dropped.
                    ListUtils.foreach(t2) {
                        when (it.type) {
                            Util.d("") -> nGames.add(it)
                            Util.d("") -> nInterest.add(it)
                            Util.d("") -> nCooperative.add(it)
                            else -> { /* 其他类型忽略 */ }
                        }
                    }

                    // The cache is refreshed with the new configuration and the three lists before
                    // the result object is filled, using the view model's executors.
                    GLCircleDataManager.updateCache(t1, nGames, nInterest, nCooperative, viewModel.executors)

                    // gameCategory is the first configuration item whose name equals the localized
                    // game-circle classification string, or whatever ListUtils.find returns when
                    // none matches.
                    data.gameCategory = ListUtils.find(t1.getItemList()) {
                        TextUtils.equals(it.name, ContextProvider.getGlobalContext().getString(R.string.main_circle_list_view_model_game_circle_classification))
                    }
                    data.gameList = nGames
                    data.interestList = nInterest
                    data.cooperativeList = nCooperative
                    data
                })
        }
    }

    @SuppressLint("CheckResult")
    private fun requestCycleGameFromCache(): Observable<CycleGameCacheData> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58939, arrayOfNulls<Class<*>>(0), Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<CycleGameCacheData>
        } else {
            // The cached data is delivered on the Android main thread.
            return viewModel.getDiscoveryRepo().loadCycleGameDataFromCache().observeOn(AndroidSchedulers.mainThread())
        }
    }

    @SuppressLint("CheckResult")
    fun requestHotGameCircleFromCache(): Observable<List<AppConfigEntity>> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58940, arrayOfNulls<Class<*>>(0), Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<List<AppConfigEntity>>
        } else {
            LogUtil.i(TAG, Util.d(""))
            // Only the game list is kept from the cached data before it is merged with recent
            // games.
            val gameListObs = requestCycleGameFromCache().map { it.gameList }
            return buildHotListObserver(gameListObs)
        }
    }

    fun requestRemoteData(): Observable<List<AppConfigEntity>> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58943, arrayOfNulls<Class<*>>(0), Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<List<AppConfigEntity>>
        } else {
            val discoveryRepo = viewModel.getDiscoveryRepo()
            // The remote zip is subscribed on the IO scheduler; no observeOn is added here, so
            // results arrive on the thread that emits them.
            val legacy = requestRemoteCircleData(discoveryRepo).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map { it.gameList }
            return buildHotListObserver(legacy)
        }
    }

    /**
     * 从网络中请求圈子配置
     */
    fun requestCycle2ConfigFromNetwork(): Observable<AppConfigEntity> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58938,
                arrayOfNulls<Class<*>>(0), Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<AppConfigEntity>
        } else {
            // The composed transformer subscribes on IO and observes on the main thread.
            return viewModel.getDiscoveryRepo().getCycle2Config().compose(Rx2Schedulers.observableIoToMain())
        }
    }

    private fun requestRecentGameList(): Observable<List<String>> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58935, arrayOfNulls<Class<*>>(0), Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<List<String>>
        } else {
            // When the A/B test helper reports isSquareChoiceData false, the callable throws;
            // onErrorReturn below turns that into an empty list, so callers get no recent games
            // rather than an error.
            return Rx2Creator.createObservable(Callable<AuthEntity> {
                if (!Sdks.serviceConfigSdk.abtestHelper().isSquareChoiceData()) {
                    throw IllegalAccessException(Util.d(""))
                } else {
                    return@Callable viewModel.getAuthRepo().getLoggedInEntity()
                }
            }).flatMap {
                viewModel.getUInfoRepo().loadRecentGameList(it)
            }.onErrorReturn {
                return@onErrorReturn emptyList<String>()
            }.map {
                val result = arrayListOf<String>()
                ListUtils.foreach(it) {
                    // Each app key is resolved to a square id from the game-center cache first,
                    // falling back to the chat-square level cache when the game info or its square
                    // id is null; keys that resolve to nothing are skipped.
                    val gameInfo = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(it)
                    val squareId = if (gameInfo != null && gameInfo.getSquareId() != null) {
                        gameInfo.getSquareId()
                    } else {
                        Sdks.serviceUserSdk.chatSquareUserLevelCache().getSquareIdByAppKey(it)
                    }
                    if (squareId != null) {
                        result.add(squareId)
                    }
                }
                val result2 = arrayListOf<String>()
                // Keeps at most three ids in their original order: for example, five resolved ids
                // become the first three, and two stay as two.
                if (result.size  > 3) {
                    result2.addAll(result.subList(0, 3))
                } else {
                    result2.addAll(result)
                }
                return@map result2
            }
        }
    }

    fun loadSquareList(): Observable<List<AppConfigEntity>> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58936, arrayOfNulls<Class<*>>(0), Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<List<AppConfigEntity>>
        } else {
            LogUtil.i(TAG, Util.d(""))

            val uInfoRepo: UInfoRepo = viewModel.getUInfoRepo()
            val discoveryRepo = viewModel.getDiscoveryRepo()

            return Rx2Creator.createObservable(Callable<AppConfigEntity> {
                LogUtil.i(TAG, Util.d(""))
                val globalContext = ContextProvider.getGlobalContext()
                // Looks up the configuration list for id 132 and picks the entity whose name
                // matches the Util.d key.
                ListUtils.find(Sdks.serviceConfigSdk.configManager().getConfigEntityList(globalContext, 132)) {
                    TextUtils.equals(Util.d(""), it.name)
                }
            }).flatMap {
                // The entity's item values form the list passed to isBdUser; only a user who
                // matches it is checked for game sensitivity, and everyone else counts as true.
                val bdIdList = ListUtils.map(it.getItemList()) { it.value }
                if (uInfoRepo.isBdUser(bdIdList)) {
                    uInfoRepo.isGameSensitiveUser(it.value)
                } else {
                    Observable.just(true)
                }
            }.onErrorReturn {
                return@onErrorReturn true
            }.flatMap {
                // True selects the two-argument square request and false the three-argument one.
                // Errors from these requests are not caught here and reach the subscriber.
                if (it) {
                    discoveryRepo.getGameCircleListV2Rx(Util.d(""), Util.d(""))
                } else {
                    discoveryRepo.getGameCircleListV2Rx(Util.d(""), Util.d(""), Util.d(""))
                }
            }
        }
    }

    fun requestRecentVisitGameCircleList(): Observable<List<AppConfigEntity>> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58937, arrayOfNulls<Class<*>>(0), Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<List<AppConfigEntity>>
        } else {
            return Rx2Creator.createObservable(Callable<List<AppConfigEntity>> {
                LogUtil.i(TAG, Util.d(""))
                val result = arrayListOf<AppConfigEntity>()
                // Squares are looked up in the order given by getOrderedCircleList; ids with no
                // cached square are skipped.
                for (squareId in CommonCircleConfigHelper.getOrderedCircleList()) {
                    try {
                        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
                        if (square != null) {
                            result.add(square)
                        }
                    } catch (exception: Exception) {
                        LogUtil.w(TAG, Util.d("") + exception, true)
                    }
                }
                return@Callable result
            }).compose(Rx2Schedulers.observableComputationToMain())
        }
    }

    private fun buildHotListObserver(gameListObservable: Observable<List<AppConfigEntity>>): Observable<List<AppConfigEntity>> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(gameListObservable), this, changeQuickRedirect, false, 58941, arrayOf<Class<*>>(
                Observable::class.java), Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<List<AppConfigEntity>>
        } else {
            // Pairs the recently played square ids with the game list; both must emit before the
            // merge runs.
            return Observable.zip(requestRecentGameList(), gameListObservable,
                BiFunction<List<String>, List<AppConfigEntity>, Pair<List<String>, List<AppConfigEntity>>> { t1, t2 -> Pair(t1, t2) }).map {
                val recentPlayGame = it.first
                val square: List<AppConfigEntity> = it.second
                // The filter works on a new ArrayList copy, so the incoming list is left
                // unchanged.
                val filterResult = ArrayList<AppConfigEntity>(square)
                ListUtils.filter(filterResult,
                        object : ListUtils.Queryable<AppConfigEntity> {
                            override fun hit(element: AppConfigEntity): Boolean {
                                // An element is hit when it is recently played, has no categories,
                                // or lacks the localized popular category; ListUtils.filter
                                // applies this predicate in place on the copy.
                                return recentPlayGame.contains(element.id) ||
                                        CollectionUtil.isEmpty(element.getCategories()) ||
                                        !element.getCategories().contains(ContextProvider.getGlobalContext().getString(R.string.main_circle_list_view_model_popular))
                            }
                        })

                // Each recent id is resolved through the square cache, and the resolved squares
                // are inserted at index 0 so recently played circles come first.
                val playList = ListUtils.map(recentPlayGame) {
                    Sdks.serviceFeedSdk.squareCache().getSquare(it)
                }
                if (playList != null) {
                    val list = playList.map { it!! }
                    filterResult.addAll(0, list)
                }

                // Caps the result at twelve: three recent squares plus fifteen filtered ones give
                // eighteen, and only the first twelve are returned.
                if (filterResult.size > 12) filterResult.subList(0, 12) else filterResult
            }
        }
    }

    companion object {
        /**
         * Log tag used by every LogUtil call in this class.
         */
        private const val TAG = "GlDrawerRepos"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

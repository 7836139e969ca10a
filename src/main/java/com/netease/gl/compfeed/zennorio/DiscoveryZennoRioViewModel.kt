/*
 * Builds the feed list for a cloud-game discovery page by zipping a constant banner entity with
 * four repository streams into a single emission. loadGameInfoList, loadDiscoveryPageConfig and
 * loadZennoRioCenter fall back to an empty list or a default result when their repository is
 * absent or the user is logged out, and loadRecentGames emits an empty list when logged out.
 * fetchFromRepoImpl turns the combined values into wrap-data items in a fixed order and posts them
 * to a LiveData. Its subscription is kept in a CompositeDisposable that onCleared disposes.
 */
package com.netease.gl.compfeed.zennorio

import android.app.Application
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.block.ConfigBlockHelper
import com.netease.gl.compfeed.game.R
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.TextComparator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.RecommendTitleData
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicefeed.feed.model.GameInfoListWrapData
import com.netease.gl.servicefeed.feed.model.GameInfoWrapData
import com.netease.gl.servicegamecenter.proto.GetZennoRioMySelfInfoResult
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function5

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.Callable

import io.reactivex.schedulers.Schedulers

/**
 * Feed view model keyed by Long, though the bounds it reports are fixed and fetchFromRepoImpl
 * never reads maxValue.
 */
class DiscoveryZennoRioViewModel(app: Application) :
    FeedDataSourceViewModel<Long>(app) {

    companion object {
        private val TAG: String = DiscoveryZennoRioViewModel::class.java.simpleName
    }

    /**
     * Holds every fetch subscription so that onCleared can cancel pending work and no value is
     * posted after the view model is gone.
     */
    private val composeDisposable = CompositeDisposable()

    /**
     * Returns the LiveData at once and fills it later, when zip has one value from every source;
     * if any source errors, the error is only logged and the LiveData keeps no value.
     */
    override fun fetchFromRepoImpl(maxValue: Long?): LiveData<GLResult<List<IFeed>>> {
        val data: MutableLiveData<GLResult<List<IFeed>>> = MutableLiveData()
        // Combines the banner, page configs, recent games, game list and the user's cloud game info into one feed list
        val disposable = Observable.zip(
            Observable.just(DiscoveryZennoRioHolders.Banner.Entity()),
            loadDiscoveryPageConfig(), loadRecentGames(), loadGameInfoList(), loadZennoRioCenter(),
            Function5<DiscoveryZennoRioHolders.Banner.Entity, List<AppConfigEntity>, List<String>, List<GameInfoEntity>, GetZennoRioMySelfInfoResult, List<Any>> { banner, configList, recentGames, gameList, gameCenterInfo ->
                val feeds = mutableListOf<Any>()

                // The user's center info always comes first, even when it is the default result
                // built for a logged-out user.
                val zennoRioCenterInfoWrapData = ZennoRioCenterInfoWrapData(gameCenterInfo)
                feeds.add(zennoRioCenterInfoWrapData)

                // Each app key is resolved through the game-center cache and keys with no cached
                // entity are skipped, so a non-empty key list can still add an empty
                // GameInfoListWrapData.
                if (recentGames.isNotEmpty()) {
                    val games = mutableListOf<GameInfoEntity>()
                    recentGames.forEach {
                        Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(it)?.let { entity ->
                            games.add(entity)
                        }
                    }
                    feeds.add(GameInfoListWrapData(games))
                }
                // Config items come after the recent games and before the full game list.
                if (configList.isNotEmpty()) {
                    feeds.addAll(configList.map { AppConfigWrapData(it) })
                }
                // A title row is added only when there are games, so an empty list yields neither
                // the header nor any rows.
                if (gameList.isNotEmpty()) {
                    val title = AppProfile.getContext().resources.getString(R.string.discovery_all_cloud_game)
                    feeds.add(RecommendTitleData(title))
                    feeds.addAll(gameList.map {
                        GameInfoWrapData(19731, it)
                    })
                }
                feeds
            })
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(Consumer<List<Any>> {
                // postValue is used so the result reaches the LiveData from whichever thread the
                // subscriber runs on.
                data.postValue(GLResult(GLProtoResult.SUCCESS, it as MutableList<IFeed>))
            }, Consumer { e: Throwable? ->
                Log.e(TAG, Util.d(""), e)
            })
        composeDisposable.add(disposable)
        return data
    }

    private fun loadGameInfoList(): Observable<List<GameInfoEntity>> {
        // With no home repo this emits one empty list, so the zip can still combine.
        val homeRepo = RepoHelper.getHomeRepo() ?: return Observable.just(mutableListOf())
        return homeRepo.gameCenterListRx.map(Function<List<GameInfoEntity>, List<GameInfoEntity>> {
            val list = mutableListOf<GameInfoEntity>()

            for (entity in it) {
                // Only non-null entities with an active online entry and non-null zennoRioInfo are
                // kept, which makes the !! dereferences in the comparators hold.
                if (entity != null && entity.hasActiveOnlineZennoRio() && entity.zennoRioInfo != null) {
                    list.add(entity)
                }
            }

            // Negating the weights sorts by descending weight: weights 5 and 3 give -5 and -3, so
            // the weight-5 game comes first.
            val dateComparator = Comparator<GameInfoEntity> { a, b ->

                return@Comparator compareValues(
                    -a!!.zennoRioInfo!!.weight,
                    -b!!.zennoRioInfo!!.weight
                )


            }

            // Equal weights fall back to comparing the getLeadingUp keys of the two names.
            val comparator = Comparator<GameInfoEntity> { a, b ->
                return@Comparator dateComparator.compare(a, b)
                    .takeIf { it != 0 }
                    ?: compareValues(
                        TextComparator.getLeadingUp(a.name),
                        TextComparator.getLeadingUp(b.name)
                    )
            }

            return@Function list.sortedWith(comparator)
        }).subscribeOn(Schedulers.io())
    }

    private fun loadDiscoveryPageConfig(): Observable<MutableList<AppConfigEntity>> {
        // No discovery repo means one empty config list is emitted.
        val repo = RepoHelper.getDiscoveryRepo() ?: return Observable.just(mutableListOf())

        return repo.discoveryPageConfig
            .map(Function<GLResult<AppConfigEntity>, MutableList<AppConfigEntity>> {
                val list = mutableListOf<AppConfigEntity>()
                // A failed result leaves the list empty; on success only items whose configType is
                // 99 are kept.
                if (it.isSuccess) {
                    val specialItemList = it.specific?.itemList
                    if (specialItemList != null) {
                        list.addAll(
                            specialItemList.filter { item ->
                                val configType = Sdks.serviceConfigSdk.configManager()
                                    .configType(item)
                                return@filter configType == 99
                            }
                        )
                    }
                }
                // The list goes through ConfigBlockHelper.filter before a copy of it is returned.
                ConfigBlockHelper.filter(list)
                return@Function list.toMutableList()
            })
            .subscribeOn(Schedulers.io())
    }

    /**
     * When logged in, the user's lastPlayGames are emitted, or an empty list if they are null or
     * empty; when logged out, an empty list is emitted.
     */
    private fun loadRecentGames(): Observable<List<String>>? {
        return if (RepoHelper.isLogined()) {
            RepoHelper.getGameCenterRepo()?.rxGetZennoRioMySelfInfoSync()?.flatMap(Function<GetZennoRioMySelfInfoResult, Observable<List<String>>> { result ->
                val lastPlayGames = result.lastPlayGames
                if (lastPlayGames != null && lastPlayGames.isNotEmpty()) {
                    Rx2Creator.createObservable(Callable<List<String>> {
                        fun loadGames() = result.lastPlayGames!!

                        return@Callable loadGames()
                    })
                } else {
                    Rx2Creator.createObservable(Callable<List<String>> {
                        fun loadGames() = listOf<String>()

                        return@Callable loadGames()
                    })
                }
            })?.subscribeOn(Schedulers.io())

        } else {
            Rx2Creator.createObservable(Callable<List<String>> {
                fun loadGames() = listOf<String>()

                return@Callable loadGames()
            }).subscribeOn(Schedulers.io())
        }
    }

    /**
     * Logged-in users with a game-center repo get the repo's info stream; otherwise one
     * default-constructed result is emitted.
     */
    private fun loadZennoRioCenter(): Observable<GetZennoRioMySelfInfoResult> {
         return RepoHelper.getGameCenterRepo()?.takeIf { RepoHelper.isLogined() }?.let {
            return it.rxGetZennoRioMySelfInfoSync()
        } ?: Observable.just(GetZennoRioMySelfInfoResult())
    }

    /**
     * Both bounds are the constant Long.MAX_VALUE, whatever data has been loaded.
     */
    override fun getMaxValue(): Long {
        return Long.MAX_VALUE
    }

    override fun getMinValue(): Long {
        return Long.MAX_VALUE
    }

    override fun hookAfterFetchData(source: MutableList<IFeed>?, isRefresh: Boolean): MutableList<IFeed>? {
        return super.hookAfterFetchData(source, isRefresh)
    }

    /**
     * Disposing the composite drops the zip subscription started in fetchFromRepoImpl.
     */
    public override fun onCleared() {
        composeDisposable.dispose()
    }

}

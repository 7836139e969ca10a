/*
 * Loads the app list, keeps only entries with a non-blank name in sourceData, and turns them into
 * category lists or keyword search results posted through LiveData. loadGameInfoList chains the
 * app list fetch, then the recent-game fetch, then buildAppInfoCategoryList, and switches threads
 * before posting. searchGameInfo filters sourceData, fetching it first when it is empty.
 * sourceData is the shared state: loadGameInfoListInner fills it, and the builders and search only
 * read it, so a load must finish before their results mean anything.
 */
package com.netease.gl.serviceaccount.role.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.SessionsBase
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.role.entity.AppInfoCategoryEntity
import com.netease.gl.serviceaccount.role.entity.AppInfoSessions
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class RoleSelectGameViewModel(app: Application) : GLViewModel(app) {

    private val _gameInfoCategoryLd = MutableLiveData<List<AppInfoCategoryEntity>>()
    private val _searchGameInfoLd = MutableLiveData<List<AppInfoEntity>>()
    val gameInfoCategoryLd: LiveData<List<AppInfoCategoryEntity>> = _gameInfoCategoryLd
    val searchGameInfoLd: LiveData<List<AppInfoEntity>> = _searchGameInfoLd

    /**
     * Empty until the first successful load; each load clears it and refills it.
     */
    private val sourceData: ArrayList<AppInfoEntity> = arrayListOf()

    private fun buildAppInfoCategoryList(recentList: List<String>?): List<AppInfoCategoryEntity> {
        // Recent app keys with no matching entry are dropped before the first three are taken;
        // keys [a, x, b, c, d] with x unknown give [a, b, c].
        val recentGameList = recentList?.toList() ?: emptyList()

        //最近3个游戏
        val recents = recentGameList
                .mapNotNull { appKey -> sourceData.firstOrNull { it.appKey == appKey } }
                .filterIndexed { index, _ -> index < 3 }

        val resultList = arrayListOf<AppInfoCategoryEntity>()
        val recentItems = arrayListOf<AppInfoEntity>().apply { addAll(recents) }//最近列表，最多8个

        //常用列表，优先放在最近，不足8个则把后面补足
        for (appInfoEntity in sourceData) {
            if (!recents.contains(appInfoEntity)) {
                recentItems.add(appInfoEntity)
            }
            if (recentItems.size >= 8) {
                break
            }
        }
        if (recentItems.isNotEmpty()) {
            // The first category's title comes from Util.d. The category is left out when there
            // are no entries at all.
            resultList.add(AppInfoCategoryEntity(Util.d(""), recentItems))
        }

        //分类列表
        val sessionAppInfo = buildNormalAppInfoCategory()

        resultList.addAll(sessionAppInfo)
        return resultList
    }

    /**
     * Gives one category per session in index order, keyed by session.id. Each session item is
     * cast back to AppInfoEntity, so an item wrapping any other type throws.
     */
    private fun buildNormalAppInfoCategory():List<AppInfoCategoryEntity> {
        if (sourceData.isEmpty()) {
            return emptyList()
        }
        val sessions = AppInfoSessions()
        this.sourceData.forEach {
            sessions.add(it)
        }
        val listWithCategory = arrayListOf<AppInfoCategoryEntity>()
        for (i in 0 until sessions.sessionCount) {
            val session = sessions.getSession(i)
            val list = session.items().map { (it as SessionsBase.SessionBase.Item<*>).data as AppInfoEntity }
            listWithCategory.add(AppInfoCategoryEntity(session.id, list))
        }
        return listWithCategory
    }

    private fun loadGameInfoListInner(): Observable<List<AppInfoEntity>> {
        // sourceData is replaced inside map, so it is already filled before any downstream step
        // such as buildAppInfoCategoryList runs.
        return Sdks.serviceConfigSdk.appInfoManager().getAppInfoListRx().map { list ->
            val appList = list.filter { !it.appName.isNullOrBlank() }
            sourceData.clear()
            sourceData.addAll(appList)
            appList
        }
    }

    private fun loadRecentGameList(): Observable<List<String>> {
        return Rx2Creator.createObservable(Callable { RepoHelper.getAuthRepo()?.loggedInEntity })
                .flatMap { RepoHelper.getUInfoRepo()?.loadRecentGameList(it) ?: Observable.just(emptyList()) }
                .onErrorReturn {
                    emptyList()
                }
    }

    fun searchGameInfo(keyword: String?) {
        // A blank keyword posts nothing, and the last search result stays.
        if (keyword.isNullOrBlank()) {
            return
        }
        if (sourceData.isEmpty()) {
            addDispose(loadGameInfoListInner()
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        sourceData.clear()
                        sourceData.addAll(it)
                        searchGameInfoLocal(keyword)
                    }, {
                        // Null marks a failed load, while a search with no match posts an empty
                        // list.
                        _searchGameInfoLd.postValue(null)
                    })
            )
        } else {
            searchGameInfoLocal(keyword)
        }
    }

    private fun searchGameInfoLocal(keyword: String) {
        val list = sourceData.filter {
            SearchMatchHelper.isKeyMatch(it.appName, keyword)
        }
        _searchGameInfoLd.postValue(list)
    }

    fun loadGameInfoList() {
        if (_gameInfoCategoryLd.value.isNullOrEmpty()) {
            addDispose(
                    loadGameInfoListInner()
                            .flatMap {
                                loadRecentGameList()
                            }
                            .map { buildAppInfoCategoryList(it) }
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe({
                                _gameInfoCategoryLd.postValue(it)
                            }, {
                                // Any error in the chain falls back to session categories built
                                // from whatever sourceData holds. That is an empty list if the app
                                // list load failed.
                                _gameInfoCategoryLd.postValue(buildNormalAppInfoCategory())
                            })
            )
        } else {
            _gameInfoCategoryLd.postValue(_gameInfoCategoryLd.value)
        }
    }

    fun clearSearchResult() {
        // Clearing posts an empty list, not the null used for failures.
        _searchGameInfoLd.postValue(emptyList())
    }
}

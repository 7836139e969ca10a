/*
 * Publishes the comic tab configuration through tabListLd and stores per-user tab choices in
 * homeRepo under uid-based keys. loadDefaultTabConfig posts the local default TabConfig at once
 * and then starts loadCmsTabsIfEnabled. On the IO dispatcher, that method reads an A/B flag. When
 * the flag is on, it posts cached tabs first and then remote tabs, filtered by isComicTab and
 * mapped by toComicTabList, caching the remote list. Separately, fetchUserAnchorConfig asks the
 * server for an anchor tab, clears hasAppliedAnchorStrategy and posts a sticky
 * SetDiscoveryAnchorTabEvent. markAnchorStrategyApplied sets that flag back to true.
 */
package com.netease.gl.compfeed.comic.fragment

import com.netease.gl.compfeed.comic.model.ComicTab
import com.netease.gl.compfeed.comic.model.ComicTabType
import com.netease.gl.compfeed.comic.model.TabDisplayCondition
import com.netease.gl.compfeed.comic.model.TabTheme
import com.netease.gl.servicefeed.feed.bean.discovery.TopTabDto
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.Observable
import com.netease.gl.compfeed.comic.model.TabConfig
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.proto.GetUserAnchorConfigProto
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicebase.event.tab.SetDiscoveryAnchorTabEvent
import com.netease.gl.servicenet.proto.GLProtoExecutor
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.Callable

/**
 * Maps each DTO to exactly one ComicTab and keeps the order. The first matching predicate wins.
 * Any other DTO, including link tabs, becomes an H5 tab that is always shown, uses the dark theme
 * and has sortOrder 0. A null id or name becomes an empty string, and value is passed through as
 * customParams.
 */
private fun List<TopTabDto>.toComicTabList(): List<ComicTab>{
    return this.map {
        when {
            it.isDefaultTab() -> { ComicTab.createRecommendTab() }
            it.isTheaterTab() -> { ComicTab.createTheaterTab() }
            it.isIncentiveTab() -> { ComicTab.createWelfareTab() }
            it.isHistoryTab() -> { ComicTab.createHistoryTab() }
            else -> {
                ComicTab(
                    id = it.id ?: "",
                    name = it.tabName ?: "",
                    type = ComicTabType.H5,
                    displayCondition = TabDisplayCondition.ALWAYS,
                    theme = TabTheme.DARK,
                    customParams = it.value,
                    sortOrder = 0
                )
            }
        }
    }
}

class ComicFragmentViewModel(application: Application) : DefaultViewModel(application) {



    /**
     * loadDefaultTabConfig writes this with setValue on the caller's thread. loadCmsTabsIfEnabled
     * writes it with postValue from its IO coroutine, so the last post wins.
     */
    private val _tabListLd = MutableLiveData<TabConfig>()
    val tabListLd: LiveData<TabConfig> = _tabListLd
    /**
     * Holds the most recent CMS load so that loadCmsTabsIfEnabled can skip a request while one is
     * still running.
     */
    private var cmsH5TabsJob: Job? = null

    /**
     * 主目标策略是否已应用
     * */
    @get:JvmName("hasAppliedAnchorStrategy")
    var hasAppliedAnchorStrategy: Boolean = false
        /**
         * fetchUserAnchorConfig also resets this to false when a non-empty server anchor arrives,
         * so the new anchor can be applied again.
         */
        private set

    /**
     * 记录首页上次焦点位置(对应的ComicTab Id)
     * */
    fun saveLastSelectedTab(tabId: String) {
        // An empty id is ignored and nothing is written.
        if (TextUtils.isEmpty(tabId)) {
            return
        }
        // The write runs on the database IO executor. It stops silently when there is no user-info
        // repo, the user is logged out, or there is no uid.
        executors.databaseIO().execute {
            val uInfo = RepoHelper.getUInfoRepo() ?: return@execute
            if (!RepoHelper.isLogined()) {
                return@execute
            }
            val uid = RepoHelper.getUid() ?: return@execute
            // The key is formatted with the uid, so each logged-in account keeps its own last tab.
            val key = String.format(Util.d(""), uid)
            homeRepo?.updateSettingBlock(key, tabId)
            LogUtil.d(Util.d(""), Util.d("") + tabId + Util.d("") + uid)
        }
    }

    /**
     * 获取用户最近选中的ComicTab Id
     * */
    fun getLastSelectedTab(): String? {
        // Unlike the save, this read runs synchronously on the calling thread. It returns null
        // when logged out, when there is no repo or uid, or when nothing is stored.
        val uInfo = RepoHelper.getUInfoRepo()
        return if (uInfo != null && RepoHelper.isLogined()) {
            val uid = RepoHelper.getUid()
            if (uid == null) {
                null
            } else {
                val key = String.format(Util.d(""), uid)
                val selected = homeRepo?.querySettingBlock(key).orEmpty()
                LogUtil.d(Util.d(""), Util.d("") + selected + Util.d("") + uid)
                // A stored empty value is normalized to null, so callers only ever see null or a
                // non-empty id.
                if (selected.isEmpty()) null else selected
            }
        } else {
            null
        }
    }

    /**
     * 标记主目标外化策略已应用
     * */
    fun markAnchorStrategyApplied() {
        hasAppliedAnchorStrategy = true
    }

    /**
     * 重置主目标外化策略标记
     * */
    fun resetAnchorStrategyFlag() {
        hasAppliedAnchorStrategy = false
    }

    var defAnchorTab: String? = null
        set(value) {
            field = value
            // Every assignment is logged, including null.
            LogUtil.i(Util.d(""), Util.d("") + value)
        }



    companion object {

        const val TAB_DEFAULT = ""
        const val TAB_WELFARE = ""
        const val TAB_THEATER = ""
        const val TAB_RECENTLY = ""
        const val TAB_TV = ""

        const val INDEX_DEFAULT = 0
        /**
         * SPOTLIGHT_INDEX is the same position as INDEX_DEFAULT, which is 0.
         */
        const val SPOTLIGHT_INDEX = INDEX_DEFAULT

        /** 缓存key，用于存储漫画H5 TAB列表 */
        const val CACHE_KEY_COMIC_H5_TABS = ""

        private const val TAG = ""

        /**
         * Built once when the companion initializes. The values are lowercased with Locale.ROOT,
         * so the result does not depend on the device locale.
         */
        val tabAnchorMap: Map<String, String> = mapOf(
            StringDecrept.de("") to StringDecrept.de("").lowercase(Locale.ROOT),
            StringDecrept.de("") to StringDecrept.de("").lowercase(Locale.ROOT),
            StringDecrept.de("") to StringDecrept.de("").lowercase(Locale.ROOT)
        )
    }

    /**
     * Returns true for link, default, theater, incentive or history DTOs and false for null. This
     * decides which remote tabs reach toComicTabList.
     */
    private fun isComicTab(tabDto: TopTabDto?): Boolean {
        val bComicTab: Boolean
        if (tabDto != null) {
            bComicTab = if (tabDto.isLinkTab() || tabDto.isDefaultTab() || tabDto.isTheaterTab() || tabDto.isIncentiveTab()) true else tabDto.isHistoryTab()
        } else {
            bComicTab = false
        }

        return bComicTab
    }
    /**
     * 拉取主目标化配置
     * */
    fun fetchUserAnchorConfig() {
        // Logged-out users get no request and no anchor event.
        if (!RepoHelper.isLogined()) {
            LogUtil.w(Util.d(""), Util.d(""))
            return
        }
        // 收集默认Tab对应的Id，作为请求参数
        val tabIds = Rx2Creator.createObservable(Callable {
            // Collects one id for each RECOMMEND, THEATER and WELFARE tab in the local default
            // config, while H5 and HISTORY tabs add nothing. For example, defaults with one
            // recommend, one theater and one history tab give two ids.
            val ids = mutableListOf<String>()
            val defTabs = TabConfig.createDefault()
            for (tab in defTabs.tabs) {
                val tabType = tab.type
                if (tabType === ComicTabType.RECOMMEND) {
                    ids.add(Util.d(""))
                }
                if (tabType === ComicTabType.THEATER) {
                    ids.add(Util.d(""))
                }
                if (tabType === ComicTabType.WELFARE) {
                    ids.add(Util.d(""))
                }
                if (tabType === ComicTabType.H5) {
                    continue
                }
                if (tabType === ComicTabType.HISTORY) {
                    continue
                }
            }
            LogUtil.i(Util.d(""), Util.d("") + ids.joinToString())
            ids.toTypedArray()
        }).flatMap { ids ->
            val proto = GetUserAnchorConfigProto(ids)
            val protoExecutor: GLProtoExecutor?
            val protoRepo = userRepos.feedRepo
            if (protoRepo != null) {
                protoExecutor = protoRepo.protoExecutor
            } else {
                protoExecutor = null
            }

            // Without a feed repo or executor, this falls back to an empty Observable, which
            // completes without emitting, so the success callback never runs.
            protoExecutor?.rxExecute(proto) ?: Observable.empty()
        }.compose(Rx2Schedulers.observableIoToMain())
        addDispose(
            tabIds.subscribe({ proto ->
                if (proto != null && proto.getResult() != null && proto.getResult().isSuccess()) {
                    val serverAnchor = proto.getAnchorTab()
                    if (!TextUtils.isEmpty(serverAnchor)) {
                        LogUtil.i(Util.d(""), Util.d("") + serverAnchor)
                        // The flag is cleared before posting so the new anchor counts as
                        // unapplied. Because the event is sticky, subscribers that register later
                        // still receive the latest anchor.
                        hasAppliedAnchorStrategy = false
                        EventbusUtil.postSticky(SetDiscoveryAnchorTabEvent(serverAnchor))
                    } else {
                        LogUtil.w(Util.d(""), Util.d(""))
                    }
                } else {
                    LogUtil.e(Util.d(""), Util.d("") + proto?.getResult()?.message)
                }
            }, { throwable ->
                LogUtil.e(Util.d(""), Util.d("") + throwable.message, throwable)
            })
        )
    }

    /**
     * 设置默认的Tab配置：数据本地加载
     * */
    fun loadDefaultTabConfig() {
        val defaultTabs = TabConfig.createDefault()
        // The defaults are shown synchronously, which requires a main-thread caller. The CMS load
        // then starts with the cache enabled.
        _tabListLd.setValue(TabConfig(defaultTabs.tabs))
        loadCmsTabsIfEnabled(true)
    }

    /**
     * 如果启用了CMS H5 TAB列表，则加载CMS配置的Tab列表
     * @param loadCache 如果为true，则先加载缓存数据
     * */
    fun loadCmsTabsIfEnabled(loadCache: Boolean = false) {
        // If a previous load is still active, this call returns at once and its loadCache argument
        // has no effect.
        if (cmsH5TabsJob?.isActive==true) return
        LogUtil.e(
            Util.d(""),
            Util.d("")
        )
        val handler =
            CoroutineExceptionHandler { coroutineContext, throwable ->
                LogUtil.e(Util.d(""), Util.d("") + throwable.message)
            }
        // Runs on the IO dispatcher. Exceptions not caught inside the coroutine reach the handler,
        // which only logs them and ends the job.
        cmsH5TabsJob= viewModelScope.launch((Dispatchers.IO).plus(handler)) {
            // 结果未使用，异常忽略
            try {
                // The theater flag is read but never used, and any exception from it is swallowed.
                Sdks.serviceConfigSdk.abtestV2().isComicTheaterTopTapEnabled().blockingFirst(false)
            } catch (ex: Exception) {
            }
            // blockingFirst(false) blocks this IO thread until the first value arrives and yields
            // false if the stream completes empty.
            val isComicTabH5Enabled =
                Sdks.serviceConfigSdk.abtestV2().isComicTabH5Enabled()
                    .blockingFirst(
                        false
                    )
            // With H5 tabs disabled, the defaults are posted again and the method returns without
            // reading the cache or the network.
            if (!isComicTabH5Enabled) {
                val defaultConfig =
                    TabConfig.createDefault()
                _tabListLd.postValue(
                    TabConfig(
                        defaultConfig.tabs
                    )
                )
                return@launch
            }
            val cacheKey = Util.d("")
            // The cache is posted before the network request so that stored tabs appear first. A
            // null or empty cached list posts nothing.
            if (loadCache) {
                val cacheValue = homeRepo?.querySettingBlock(cacheKey)
                val cacheTabs =
                    JsonUtil.fromJson<List<TopTabDto>>(
                        cacheValue,
                        TopTabDto.LIST_TYPE_TOKEN
                    )
                val cacheComicTabs =
                    if (cacheTabs != null) cacheTabs.toComicTabList() else emptyList()
                if (cacheComicTabs.isNotEmpty()) {
                    _tabListLd.postValue(TabConfig(cacheComicTabs))
                }
            }
            val repo = discoveryRepo
            // blockingGet waits for the global top tab list. A missing repo or a null result
            // yields no remote tabs.
            val allRemoteTabs = repo?.loadGlobalTopTabList()?.blockingGet()?.getSpecific()
            val comicTabs =
                if (allRemoteTabs != null) allRemoteTabs.filter {
                        isComicTab(
                            it
                        )
                    }.toComicTabList() else emptyList()
            // Only a non-empty remote list is cached under cacheKey and posted. Otherwise the
            // cached or default tabs that were posted earlier stay in place.
            if (!comicTabs.isEmpty()) {
                homeRepo?.updateSetting(
                    cacheKey,
                    JsonUtil.toJsonString(
                        comicTabs
                    )
                )
                _tabListLd.postValue(
                    TabConfig(
                        comicTabs
                    )
                )
            }
        }
    }

}

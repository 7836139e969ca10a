/*
 * Holds the home screen's tab list and tab strategy state, which a UI owner observes through
 * LiveData. loadHomeTabs builds the ordered tab ids; loadTabStrategy then sends that list to the
 * strategy manager and posts the result to strategyResultLd, so the tabs should be loaded first.
 * When a strategy arrives, showStrategyIcon checks that its tab is present in the adapter before
 * letting the adapter show it and record the display. A later tap on that tab runs the strategy
 * action through onTabClicked and clears it. The "mine" tab icon state is built lazily from auth,
 * user and VIP sources.
 */
package com.netease.gl.ui.viewmodel

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.netease.gl.compfeed.strategy.PreloadTabRegistry
import com.netease.gl.compfeed.strategy.TabStrategyActionExecutor
import com.netease.gl.compfeed.strategy.TabStrategyLogger
import com.netease.gl.compfeed.strategy.TabStrategyManager
import com.netease.gl.compfeed.strategy.TabStrategyResult
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.selfv2.config.V2VipConfigManager
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.model.TabStrategyInfo
import com.netease.gl.ui.tab.HomeTabAdapter
import com.netease.gl.ui.tab.TabStrategyDisplayHelper

import io.reactivex.Observable

class HomeTabViewModel(application: Application) : DefaultViewModel(application) {
    /**
     * 首页tab列表
     */
    private val homeTabListLd = MutableLiveData<List<String>>()

    /**
     * 策略流转结果
     */
    private val strategyResultLd = MutableLiveData<TabStrategyResult?>()

    /**
     * 我的tab状态
     */
    private val mineTabIconState: MineTabIconState by lazy {
        // Created on first access, which in this class is observeMineTabIcon; it combines auth
        // state, user info, and the VIP state and config streams.
        MineTabIconState(
            authRepo.authState,
            myUserInfo,
            V2VipConfigManager.vipStateLd(),
            V2VipConfigManager.vipConfigLd()
        )
    }

    /**
     * 刷新首页tab列表
     */
    fun loadHomeTabs() {
        // The order of the adds is the tab order. Example: in minor mode with neither channel flag
        // set, the list is square, channel, mine; otherwise it can grow to square, discovery,
        // game, channel, mine.
        val homeTabList = mutableListOf<String>()
        // 广场、发现、游戏
        homeTabList.add("square")
        if (!MinorHelper.isMinorMode()) {
            // 未成年人模式下，发现不要
            homeTabList.add("discovery")
        }
        if (MarketChannelHelper.isShowDiscoveryZennoRioTab() || MarketChannelHelper.isShowDiscoveryRecommendTab()) {
            // 当需要展示云游戏tab，或者推荐tab时，才展示游戏tab
            homeTabList.add("game")
        }
        homeTabList.add("channel")
        // 我的
        homeTabList.add("mine")
        // setValue must run on the main thread; observers registered through observeHomeTabs get
        // the new list, and getHomeTabList reads it.
        homeTabListLd.value = homeTabList
    }

    /**
     * Returns false without touching the adapter when the strategy's tab maps to no home tab id or
     * that tab is not in the adapter. Otherwise the result is whatever the adapter returns, and
     * the display is recorded only through the callback handed to it.
     */
    fun showStrategyIcon(adapter: HomeTabAdapter, strategy: TabStrategyInfo, pageId: String?): Boolean {
        val homeTabId = TabStrategyDisplayHelper.toHomeTabId(strategy.tab)
        if (homeTabId == null) {
            Logger.warn(TAG, "showStrategyIcon: unknown tab=${strategy.tab}")
            return false
        }
        if (!isTabVisible(adapter, homeTabId)) {
            Logger.warn(TAG, "showStrategyIcon: tab is not visible, homeTabId=$homeTabId")
            return false
        }
        return adapter.tryHandleTabStrategy(strategy) {
            recordStrategyDisplay(strategy, homeTabId, pageId)
        }
    }

    fun onTabClicked(adapter: HomeTabAdapter, homeTabId: String): Boolean {
        // Prefers the strategy currently on screen and falls back to one kept for this tab; with
        // neither, it returns false so the click gets normal handling.
        val strategy = TabStrategyDisplayHelper.peekCurrentDisplayedStrategy()
            ?: TabStrategyDisplayHelper.consumeRetained(homeTabId)
            ?: return false
        val strategyHomeTab = TabStrategyDisplayHelper.toHomeTabId(strategy.tab)
        // A strategy shown for one tab must not fire when a different tab is tapped.
        if (strategyHomeTab != homeTabId) {
            Logger.debug(TAG, "onTabClicked: clicked tab=$homeTabId is not strategy tab=$strategyHomeTab")
            return false
        }
        Logger.info(TAG, "onTabClicked: executing strategy action, tab=${strategy.tab}, scene=${strategy.scene}")
        // The action runs before the strategy is cleared, and returning true tells the caller the
        // click was consumed.
        TabStrategyActionExecutor.execute(strategy)
        clearStrategy(adapter, homeTabId) // 清除策略
        return true
    }

    /**
     * 清除tab策略
     * @param adapter Tab适配器
     * @param homeTabId tab的id
     */
    fun clearStrategy(adapter: HomeTabAdapter, homeTabId: String) {
        // Notifies the adapter that only this tab's strategy changed.
        adapter.onTabStrategyChanged(homeTabId)
        Logger.debug(TAG, "clearStrategy: homeTabId=$homeTabId")
    }

    /**
     * 清除所有策略
     * @param adapter 首页tab适配器
     */
    fun clearStrategy(adapter: HomeTabAdapter) {
        // Unlike the single-tab overload, this notifies the adapter once, without a tab id.
        adapter.notifyTabStrategyReady()
        Logger.debug(TAG, "clearStrategy")
    }

    /**
     * 判断策略是否能被展示
     * @param adapter 首页tab适配器
     * @param strategy 策略
     * @return true表示可展示，false表示不可展示
     */
    fun refreshStrategyIcon(adapter: HomeTabAdapter, strategy: TabStrategyInfo): Boolean {
        // TabStrategyDisplayHelper alone decides whether the new strategy replaces the displayed
        // one.
        return TabStrategyDisplayHelper.replaceDisplayedStrategy(adapter, strategy)
    }

    /**
     * 清除策略结果
     */
    fun resetStrategy() {
        // Uses setValue, so call it from the main thread; observers then see null, the same value
        // they had before any result arrived.
        strategyResultLd.value = null
    }

    /**
     * 加载tab策略
     */
    fun loadTabStrategy() {
        Logger.debug(TAG, "loadTabStrategy: start")
        val homeTabList = getHomeTabList()
        // Passes the tab list as it is at call time, which is empty if loadHomeTabs has not
        // run yet. postValue is used because it is valid from any thread.
        TabStrategyManager.get().fetchStrategies(homeTabList) { result ->
            Logger.info(TAG, "loadTabStrategy: result=$result")
            strategyResultLd.postValue(result)
        }
    }

    fun resolveStrategyIcon(strategy: TabStrategyInfo, snapshot: ResolveSnapshot): Observable<*> {
        // Forwards the snapshot's uid, account generation and square id; strategyId is not passed
        // on here and only affects whether two snapshots are equal.
        return TabStrategyManager.get().observeTab2Strategy(
            strategy,
            snapshot.uid,
            snapshot.accountGeneration,
            snapshot.squareId
        )
    }

    /**
     * 观察tab策略结果
     * @param lifecycleOwner 生命周期拥有者
     * @param observer 观察者
     */
    fun observeTabStrategy(lifecycleOwner: LifecycleOwner, observer: Observer<TabStrategyResult?>) {
        strategyResultLd.observe(lifecycleOwner, observer)
    }

    /**
     * 观察tab列表
     * @param lifecycleOwner 生命周期持有者
     * @param observer 观察者
     */
    fun observeHomeTabs(lifecycleOwner: LifecycleOwner, observer: Observer<List<String>>) {
        homeTabListLd.observe(lifecycleOwner, observer)
    }

    /**
     * 监听“我的”tab状态
     * @param lifecycleOwner 生命周期持有者
     * @param observer 观察者
     */
    fun observeMineTabIcon(lifecycleOwner: LifecycleOwner, observer: Observer<MineTabIconState?>) {
        mineTabIconState.iconState().observe(lifecycleOwner, observer)
    }

    /**
     * 获取tab列表
     */
    fun getHomeTabList() : List<String> = homeTabListLd.value ?: emptyList()

    /**
     * 记录策略展示
     * @param tabStrategy 策略
     * @param homeTabId tabId
     * @param timelinePageId 页面id
     */
    private fun recordStrategyDisplay(tabStrategy: TabStrategyInfo, homeTabId: String, timelinePageId: String?) {
        // Records the display in this order: the frequency count for the tab under the generated
        // strategy id, then preload registration, then the exposure log with the page id, which
        // may be null.
        val strategyId = TabStrategyDisplayHelper.generateStrategyId(tabStrategy)
        TabStrategyManager.get().onFrequencyRecorded(homeTabId, strategyId)
        Logger.info(TAG, "onStrategyDisplayed: strategyId=$strategyId, homeTabId=$homeTabId")
        PreloadTabRegistry.register(tabStrategy)
        TabStrategyLogger.logBubbleExposure(timelinePageId, tabStrategy)
    }

    /**
     * 判断目标tab是否可见
     * @param adapter 首页tab适配器
     * @param tabStrategyId tabId
     */
    private fun isTabVisible(adapter: HomeTabAdapter, tabStrategyId: String): Boolean {
        // Any negative index counts as the tab not being shown.
        return adapter.indexOfHomeTab(tabStrategyId) >= 0
    }

    companion object {
        private const val TAG = "HomeTabViewModel"
    }

    /**
     * Compared field by field, so two distinct snapshots with the same uid, account generation,
     * square id and strategy id are equal.
     */
    class ResolveSnapshot(
        val uid: String?,
        val accountGeneration: Long,
        val squareId: String?,
        val strategyId: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResolveSnapshot) return false

            if (uid != other.uid) return false
            if (accountGeneration != other.accountGeneration) return false
            if (squareId != other.squareId) return false
            if (strategyId != other.strategyId) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the fields with the multiply-by-31 scheme and maps a null uid or squareId
            // to 0, so equal snapshots always give equal hashes.
            var result = uid?.hashCode() ?: 0
            result = 31 * result + accountGeneration.hashCode()
            result = 31 * result + (squareId?.hashCode() ?: 0)
            result = 31 * result + strategyId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ResolveSnapshot(uid=$uid, accountGeneration=$accountGeneration, squareId=$squareId, strategyId=$strategyId)"
        }
    }
}

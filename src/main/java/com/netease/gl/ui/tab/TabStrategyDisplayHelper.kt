/*
 * Tracks a single current tab strategy (badge, capsule bubble or static icon) drawn on a
 * bottom-tab button. showStrategy maps strategy.tab to a home tab id and finds that button's view
 * holder through HomeTabAdapter. It then picks a style renderer, and each renderer must win
 * TabAnimationMutex before drawing; on success the strategy becomes currentDisplayedStrategy.
 * Clicking a tab can move the current strategy into retainedStrategy, and consumeRetained hands it
 * back for that tab. Strategies are matched by generateStrategyId, which supplies a reused
 * generated key when strategyId is empty.
 */
package com.netease.gl.ui.tab

import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.servicefeed.feed.model.TabStrategyUIObject
import com.netease.gl.servicefeed.feed.model.TabStrategyInfo
import com.netease.gl.ui.componentview.BubbleManager

/**
 * 底部导航 Tab 策略展示辅助类
 * <p>
 * 统一管理策略展示的所有操作：触发展示、清除、状态判断。
 * 核心设计：
 * 1. 同一时间只允许存在 1 条策略展示（静态/气泡互斥）
 * 2. 支持根据 tab 查找对应 Tab 的 HomeTabViewHolder
 */
object TabStrategyDisplayHelper {

    private const val TAG = "TabStrategyDisplayHelper"

    /** 当前展示的策略（用于判断是否可以展示新策略） */
    private var currentDisplayedStrategy: TabStrategyInfo? = null

    /** 被清除但暂存的策略（tab 内按钮点击后重新展示用，保持原 style） */
    private var retainedStrategy: TabStrategyInfo? = null

    /** 无 strategyId 的策略所生成的标识（同一策略多次生成保持一致） */
    private val generatedStrategyIds = java.util.WeakHashMap<TabStrategyInfo, String>()

    // =============== 状态查询 ===============

    /**
     * 获取当前展示的策略
     */
    @JvmStatic
    fun getCurrentDisplayedStrategy(): TabStrategyInfo? {
        return currentDisplayedStrategy
    }

    /**
     * 设置当前展示的策略（用于状态同步）
     */
    @JvmStatic
    fun setCurrentDisplayedStrategy(strategy: TabStrategyInfo?) {
        currentDisplayedStrategy = strategy
    }

    // =============== 展示逻辑 ===============

    /**
     * 展示策略样式
     * 根据 style 和 uiObject 字段组合实现对应样式的策略展示
     *
     * @param adapter       Tab 适配器
     * @param strategy      策略对象
     * @param onDisplayed   策略展示后的回调
     * @return 展示结果：true=成功展示，false=未展示
     */
    @JvmStatic
    fun showStrategy(adapter: HomeTabAdapter, strategy: TabStrategyInfo, onDisplayed: (() -> Unit)?): Boolean {
        val isIconOnly = isIconOnly(strategy.uiObject)

        // Only "tab2", "tab3" and "tab5" resolve. Any other tab returns false with no state
        // touched.
        val homeTabId = toHomeTabId(strategy.tab) ?: run {
            Logger.w(TAG, "showStrategy: unknown tab=${strategy.tab}")
            return false
        }
        val tabItem = adapter.findTabItemById(homeTabId) ?: run {
            Logger.w(TAG, "showStrategy: tab not found, homeTabId=$homeTabId")
            return false
        }
        val viewHolder = tabItem.button ?: run {
            Logger.w(TAG, "showStrategy: viewHolder is null, homeTabId=$homeTabId")
            return false
        }
        val uiObject = strategy.uiObject
        // Computed once and handed to the renderer, so the view holder, onStrategyHidden and
        // ClearDisplayedRunnable all compare against the same string.
        val strategyId = generateStrategyId(strategy)
        var result = false

        // 福利页通用胶囊判定：tab2 + 跨天场景 + style==2 + type==1
        val isWelfareCommonCapsule = isWelfareCommonCapsule(strategy)

        // style：1=角标，2=胶囊
        when (uiObject.style) {
            1 -> result = showBadgeStyle(viewHolder, uiObject, strategyId, onDisplayed)
            2 -> result = if (isIconOnly) {
                showIconStyle(viewHolder, uiObject, strategyId, onDisplayed)
            } else {
                showCapsuleStyle(viewHolder, uiObject, strategyId, isWelfareCommonCapsule, onDisplayed)
            }
            else -> Logger.w(TAG, "showStrategy: unknown style=${uiObject.style}")
        }

        // On failure both currentDisplayedStrategy and retainedStrategy keep their earlier values.
        if (result) {
            currentDisplayedStrategy = strategy
            // 成功展示新策略后清除 retained（清理过期数据）
            retainedStrategy = null
        }

        return result
    }

    /**
     * 替换正在展示的 capsule 策略
     *
     * @param adapter   Tab 适配器
     * @param strategy  新策略对象
     * @return true=替换成功（新策略已展示），false=未满足前提或替换失败
     */
    @JvmStatic
    fun replaceDisplayedStrategy(adapter: HomeTabAdapter, strategy: TabStrategyInfo): Boolean {
        // Requires a current strategy with the same raw strategyId and tab. Raw ids are compared,
        // so two strategies with empty ids pass this check.
        val current = currentDisplayedStrategy ?: return false

        // 策略 id + tab 前提校验
        if (current.strategyId != strategy.strategyId) return false
        if (current.tab != strategy.tab) return false

        val homeTabId = toHomeTabId(strategy.tab) ?: return false
        val tabItem = adapter.findTabItemById(homeTabId)
        val viewHolder = tabItem?.button
        val uiObject = strategy.uiObject

        // 胶囊样式优先尝试直接更新现有气泡
        if (uiObject.style == 2 && !isIconOnly(uiObject)) {
            // An in-place update keeps the existing bubble and only swaps the tracked strategy,
            // without a new tryLock.
            if (viewHolder != null && viewHolder.updateStrategyBubble(uiObject.text, null, uiObject.iconUrl)) {
                currentDisplayedStrategy = strategy
                return true
            }
        }

        // 更新失败时清理旧 UI 再展示新策略
        clearStrategy(adapter, homeTabId)
        val result = showStrategy(adapter, strategy, null)
        Logger.i(TAG, "replaceDisplayedStrategy: displayed=$result, strategyId=${strategy.strategyId}, iconUrl=${strategy.uiObject.iconUrl}")
        return result
    }

    /**
     * 策略隐藏时同步清除 currentDisplayedStrategy
     *
     * @param strategyId 策略 id
     */
    @JvmStatic
    fun onStrategyHidden(strategyId: String?) {
        if (strategyId == null) return
        // Matches by generated id, so strategies without a strategyId are found too. A null id
        // changes nothing.
        if (currentDisplayedStrategy?.let(::generateStrategyId) == strategyId) {
            currentDisplayedStrategy = null
        }
    }

    /**
     * 清除指定 Tab 的策略
     *
     * @param adapter Tab 适配器
     * @param homeTabId Tab 标识（如 "discovery"）
     */
    @JvmStatic
    fun clearStrategy(adapter: HomeTabAdapter, homeTabId: String) {
        val tabItem = adapter.findTabItemById(homeTabId)
        val viewHolder = tabItem?.button
        viewHolder?.clearStrategyViews()
        // 同步清除 currentDisplayedStrategy
        if (currentDisplayedStrategy != null && toHomeTabId(currentDisplayedStrategy!!.tab) == homeTabId) {
            currentDisplayedStrategy = null
        }
        // 同步清除 retainedStrategy
        if (retainedStrategy != null && toHomeTabId(retainedStrategy!!.tab) == homeTabId) {
            retainedStrategy = null
        }
        Logger.d(TAG, "clearStrategy: homeTabId=$homeTabId")
    }

    /**
     * 点击 Tab 时保留当前策略数据用于重新展示
     */
    @JvmStatic
    fun retainForTabClick(strategyId: String?) {
        val current = currentDisplayedStrategy ?: return
        // A null id retains whatever is current. A non-null id that does not match leaves both
        // fields unchanged.
        if (strategyId != null && generateStrategyId(current) != strategyId) return
        // Moving the strategy out of current means showStrategy and replaceDisplayedStrategy no
        // longer see it as displayed.
        retainedStrategy = current
        currentDisplayedStrategy = null
        Logger.i(TAG, "retainForTabClick: strategyId=$strategyId, tab=${current.tab}")
    }

    /**
     * 消费并清除 retained strategy，返回该策略（调用方自行清除/重新展示）
     */
    @JvmStatic
    fun consumeRetained(homeTabId: String): TabStrategyInfo? {
        val s = retainedStrategy ?: return null
        // A retained strategy for another tab is kept for a later call.
        if (toHomeTabId(s.tab) != homeTabId) return null
        retainedStrategy = null
        Logger.i(TAG, "consumeRetained: homeTabId=$homeTabId, strategyId=${generateStrategyId(s)}")
        return s
    }

    /**
     * 偷看当前展示的策略（不消费）
     */
    @JvmStatic
    fun peekCurrentDisplayedStrategy(): TabStrategyInfo? {
        return currentDisplayedStrategy
    }

    /**
     * 清除所有 Tab 的策略展示
     */
    @JvmStatic
    fun clearAllStrategies(adapter: HomeTabAdapter) {
        // These are the three ids toHomeTabId can produce. currentDisplayedStrategy is cleared
        // even when no tab is found, while retainedStrategy is left as is.
        val tabIds = listOf(
            "discovery",
            "game",
            "mine"
        )
        for (homeTabId in tabIds) {
            val tabItem = adapter.findTabItemById(homeTabId) ?: continue
            tabItem.button?.clearStrategyViews()
        }
        currentDisplayedStrategy = null
        Logger.d(TAG, "clearAllStrategies")
    }

    /**
     * 清除展示中与保留的策略（切换账号时）
     */
    @JvmStatic
    fun clear() {
        // Resets only the two fields; no views or mutex state are touched.
        currentDisplayedStrategy = null
        retainedStrategy = null
    }

    /** Whether the strategy is for the discovery tab. */
    @JvmStatic
    fun isDiscoveryStrategy(strategy: TabStrategyInfo): Boolean = toHomeTabId(strategy.tab) == "discovery"

    /**
     * 清除保留的策略数据（tab 内按钮用完后释放引用）
     */
    @JvmStatic
    fun clearRetainedStrategy() {
        if (retainedStrategy != null) {
            Logger.d(TAG, "clearRetainedStrategy")
            retainedStrategy = null
        }
    }

    /**
     * 判断策略是否为胶囊样式（非仅图标）。
     */
    @JvmStatic
    fun isCapsuleStyle(strategy: TabStrategyInfo): Boolean {
        val uiObject = strategy.uiObject
        return uiObject.style == 2 && !isIconOnly(uiObject)
    }

    /**
     * 判断指定 Tab 按钮上是否正在展示策略。
     */
    @JvmStatic
    fun isTabButtonVisible(adapter: HomeTabAdapter, homeTabId: String): Boolean {
        val tabItem = adapter.findTabItemById(homeTabId)
        // True only when the tab exists, has a button, and that holder reports a strategy.
        return tabItem?.button?.hasStrategy() == true
    }

    // =============== 各样式展示内部实现 ===============

    /**
     * 展示角标（数字）样式
     */
    private fun showBadgeStyle(
        viewHolder: HomeTabViewHolder, uiObject: TabStrategyUIObject, strategyId: String, onDisplayed: (() -> Unit)?): Boolean {
        val text = uiObject.text
        // Text is checked before the mutex, so an empty badge never takes the lock.
        if (text.isNullOrEmpty()) {
            Logger.w(TAG, "showBadgeStyle: text is empty")
            return false
        }
        if (!TabAnimationMutex.tryLock()) {
            Logger.d(TAG, "showBadgeStyle: mutex locked, skip")
            return false
        }
        viewHolder.showStrategyBadge(text, strategyId)
        Logger.i(TAG, "showBadgeStyle: text=$text, strategyId=$strategyId")
        // 立即回调
        onDisplayed?.invoke()
        return true
    }

    /**
     * 展示气泡（胶囊）样式
     *
     * @param welfareCommonCapsule 是否为福利页通用胶囊（tab2+跨天+style2+type1）
     */
    private fun showCapsuleStyle(
        viewHolder: HomeTabViewHolder, uiObject: TabStrategyUIObject, strategyId: String,
        welfareCommonCapsule: Boolean, onDisplayed: (() -> Unit)?): Boolean {
        val text = uiObject.text
        val iconUrl = uiObject.iconUrl
        if (iconUrl.isNullOrEmpty() && text.isNullOrEmpty()) {
            Logger.w(TAG, "showCapsuleStyle: both icon and text are empty")
            return false
        }

        // The bubble gate is checked before tryLock, so a refusal here does not hold the mutex.
        if (!BubbleManager.canShowBubble()) {
            return false
        }

        if (!TabAnimationMutex.tryLock()) {
            Logger.d(TAG, "showCapsuleStyle: mutex locked, skip")
            return false
        }

        val iconType = uiObject.iconType
        val textColor = uiObject.textColor
        val bgColor = uiObject.bgColor

        viewHolder.showStrategyBubble(
            null, text, iconType, strategyId,
            textColor, bgColor, welfareCommonCapsule, iconUrl)

        // 胶囊未实际展示时不触发 onDisplayed
        if (!viewHolder.hasStrategy()) return false
        Logger.i(TAG, "showCapsuleStyle: iconUrl=$iconUrl, text=$text, iconType=$iconType, strategyId=$strategyId, textColor=$textColor, bgColor=$bgColor, welfareCommonCapsule=$welfareCommonCapsule")
        onDisplayed?.invoke()
        return true
    }

    /**
     * 展示静态标签样式
     */
    private fun showIconStyle(viewHolder: HomeTabViewHolder, uiObject: TabStrategyUIObject, strategyId: String, onDisplayed: (() -> Unit)?): Boolean {
        // On the showStrategy path, isIconOnly already guarantees a non-empty iconUrl. A null
        // value returns before locking.
        val iconUrl = uiObject.iconUrl ?: return false
        if (!TabAnimationMutex.tryLock()) return false
        // Returns true at once. The view holder runs OnDisplayedRunnable when the tag shows and
        // ClearDisplayedRunnable when it goes away.
        viewHolder.showStaticStrategy(iconUrl, strategyId,
            OnDisplayedRunnable(onDisplayed),
            ClearDisplayedRunnable(strategyId))
        return true
    }

    // =============== 内部工具 ===============

    /**
     * 判断是否为纯 icon 策略（iconUrl 存在，text 为空）
     */
    private fun isIconOnly(uiObject: TabStrategyUIObject): Boolean =
        uiObject.style == 2 &&
            !uiObject.iconUrl.isNullOrEmpty() &&
            uiObject.text.isNullOrEmpty()

    /**
     * 判定是否为福利页通用胶囊：tab2 + 跨天场景 + style==2(胶囊) + type==1
     */
    private fun isWelfareCommonCapsule(strategy: TabStrategyInfo): Boolean {
        val uiObject = strategy.uiObject
        // For example, tab "tab2", isCrossDay true, style 2 and iconType 1 give true. The same
        // fields with "tab3" give false.
        return strategy.tab == "tab2" &&
            strategy.isCrossDay &&
            uiObject.style == 2 &&
            uiObject.iconType == 1
    }

    /**
     * Tab -> HomeTabId 映射
     */
    @JvmStatic
    fun toHomeTabId(tab: String): String? = when (tab) {
        "tab2" -> "discovery"
        "tab3" -> "game"
        "tab5" -> "mine"
        else -> null
    }

    /**
     * 生成策略唯一标识
     *
     * @param strategy 策略对象
     * @return 策略唯一标识
     */
    @JvmStatic
    fun generateStrategyId(strategy: TabStrategyInfo): String {
        val strategyId2 = strategy.strategyId
        // When strategyId is empty, the fallback appends the time of the first call, for example
        // "tab2_" + assetType + "_" + millis, and later calls for the same strategy reuse it.
        if (strategyId2.isEmpty()) {
            return generatedStrategyIds.getOrPut(strategy) {
                strategy.tab + "_" + strategy.assetType + "_" + System.currentTimeMillis()
            }
        }
        // A non-empty strategyId is returned as is and never stored in generatedStrategyIds.
        return strategyId2
    }

    /**
     * 静态标签展示完成后的回调 Runnable
     */
    private class OnDisplayedRunnable(
        private val onDisplayed: (() -> Unit)?) : Runnable {
        override fun run() {
            onDisplayed?.invoke()
        }
    }

    /**
     * 静态标签自动消失后的回调 Runnable
     * 清除对应的 currentDisplayedStrategy
     */
    private class ClearDisplayedRunnable(private val strategyId: String) : Runnable {
        override fun run() {
            // The id comparison keeps a strategy shown later from being cleared by an older tag's
            // dismissal.
            if (getCurrentDisplayedStrategy()?.let { generateStrategyId(it) } == strategyId) {
                setCurrentDisplayedStrategy(null)
            }
        }
    }
}

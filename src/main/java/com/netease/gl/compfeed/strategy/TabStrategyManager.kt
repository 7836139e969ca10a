/*
 * Decides whether a server tab strategy may be offered for the home tab bar, and tracks a welfare
 * guide icon candidate for that tab. fetchStrategies loads the config, checks user-level
 * frequency, then reuses or fetches the strategy list and hands it to dispatchCandidates.
 * dispatchCandidates runs simple checks in order, then an A/B test call and PreloadGuard give the
 * final accepted or rejected result. Each asynchronous result is checked against the request's uid
 * and an account generation counter, which onEvent bumps on every AuthEvent while clearing caches,
 * subscriptions and the inbox. Web view and icon notifications are moved to the main thread and
 * fed into NewIncentiveWelfareIconInbox, which Tab2GuideIconCoordinator reads through the function
 * references given to its constructor.
 */
package com.netease.gl.compfeed.strategy

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import io.reactivex.Observable
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.service.config.abtest.ABTestV2SdkImp
import com.netease.gl.compfeed.home.helper.HomeTabHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.TabStrategyInfo
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import com.netease.gl.serviceaccount.event.AuthEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Singleton that fetches strategies from [DiscoveryRepo],
 * evaluates them through complex-condition preload guards,
 * and caches results to avoid redundant network calls.
 */
class TabStrategyManager private constructor() : ITabStrategyManager {

    /**
     * Tracks user-wide and per-tab eligibility and records strategy hits; onEvent calls
     * switchUserIfNeeded on it after every auth change.
     */
    private val frequencyController = TabStrategyStore.getOrCreateInstance()
    /**
     * Holds the fetch, A/B test and guard subscriptions started here; clearing it on AuthEvent
     * stops pending callbacks from the previous account.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null means not fetched yet. An empty list is stored after a fetch error, so later calls
     * reject with NO_STRATEGY_HIT without a new request until an AuthEvent resets this to null.
     */
    private var cachedStrategies: List<TabStrategyInfo>? = null
    private var cachedConfig: TabStrategyConfig? = null
    /**
     * Wall-clock millis of the last successful strategy fetch.
     */
    private var lastFetchTime: Long = 0L

    /**
     * Incremented on each AuthEvent. Requests capture it when they start, and isCurrentAccount
     * compares it, so a request made at generation 3 is dropped once a logout and login make it 4,
     * even if the uid is unchanged.
     */
    private val accountGeneration = AtomicLong()
    /**
     * Used by onSettledDispatch to move work posted from other threads onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val newIncentiveWelfareIconInbox = NewIncentiveWelfareIconInbox()
    /**
     * The coordinator gets the new-task live data, a per-square incentive task checker, and this
     * manager's observe, currency-check and preload functions, so it reads icon candidates only
     * through the inbox held here.
     */
    private val tab2GuideIconCoordinator = Tab2GuideIconCoordinator(
        IncentiveTaskSwitchHelper.isNewTaskLd,
        { squareId, callback ->
            IncentiveTaskSwitchHelper.checkIncentiveTask(squareId, callback)
        },
        ::observeNewIncentiveWelfareIcon,
        ::isNewIncentiveWelfareIconCandidateCurrent,
        ::preloadNewIncentiveWelfareIcon
    )

    /**
     * Last non-empty uid seen while logged in; the login branch of onEvent compares against it to
     * tell an account switch from a first login.
     */
    private var lastLoggedInUid: String? = null

    init {
        val uid = RepoHelper.getUid()
        // Seeded only when a non-empty uid is present and the user is logged in; otherwise the
        // first login is not treated as a switch.
        lastLoggedInUid = if (uid != null && RepoHelper.isLogined() && uid.isNotEmpty()) uid else null
        // Registers this instance so onEvent receives AuthEvent on the main thread.
        EventBus.getDefault().register(this)
    }

    /**
     * Fetches strategies and evaluates them against the given [visibleTabIds].
     * On success, evaluates strategies through preload guards and reports via [callback].
     */
    override fun fetchStrategies(visibleTabIds: List<String>, callback: (TabStrategyResult) -> Unit) {
        // Both values are captured before any async work and must still match in every callback,
        // or the result is dropped.
        val requestUid = RepoHelper.getUid()
        val requestGeneration = getAccountGeneration()
        if (requestUid.isNullOrEmpty()) {
            callback(TabStrategyResult.rejected(RejectReason.FREQUENCY_LIMIT_REACHED))
            return
        }
        // Unlike getConfig, any exception thrown while loading the config reaches the caller here.
        val config = loadConfig()

        if (!frequencyController.isEligibleForCurrentUser(config)) {
            callback(TabStrategyResult.rejected(RejectReason.FREQUENCY_LIMIT_REACHED))
            return
        }

        val cached = cachedStrategies
        if (cached != null) {
            // On the cached path a stale account ends the call without invoking the callback.
            if (!isCurrentAccount(requestUid, requestGeneration)) return
            dispatchCandidates(cached, config, visibleTabIds, callback, requestUid, requestGeneration)
            return
        }

        // With no repo available the request ends without invoking the callback.
        val repo = RepoHelper.getDiscoveryRepo() ?: return
        disposables.add(
            repo.getTabStrategies()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { strategies ->
                        if (!isCurrentAccount(requestUid, requestGeneration)) return@subscribe
                        // The list is cached only when the account is still current, so one
                        // account's strategies are not kept for another.
                        cachedStrategies = strategies
                        lastFetchTime = System.currentTimeMillis()
                        dispatchCandidates(
                            strategies,
                            config,
                            visibleTabIds,
                            callback,
                            requestUid = requestUid,
                            requestGeneration = requestGeneration
                        )
                    },
                    {
                        // A failed fetch caches an empty list, which makes later calls reject at
                        // the empty check in dispatchCandidates until an AuthEvent clears it.
                        if (isCurrentAccount(requestUid, requestGeneration)) {
                            cachedStrategies = emptyList()
                            callback(TabStrategyResult.rejected(RejectReason.NO_STRATEGY_HIT))
                        }
                    }
                )
        )
    }

    /**
     * Record that a strategy launch happened.
     */
    override fun onFrequencyRecorded(tabId: String, strategyId: String) {
        frequencyController.recordStrategyHit(tabId, strategyId)
    }

    /**
     * Returns the cached config or tries to load it, turning any exception into null.
     */
    override fun getConfig(): TabStrategyConfig? {
        if (cachedConfig != null) return cachedConfig
        return try {
            loadConfig()
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Order matters: the generation is bumped first so in-flight callbacks fail isCurrentAccount,
     * then subscriptions, guards, caches and the inbox are cleared. A null event still does all of
     * this but skips the login handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent?) {
        accountGeneration.incrementAndGet()
        tab2GuideIconCoordinator.reset()
        disposables.clear()
        PreloadGuard.disposeAll()
        cachedStrategies = null
        cachedConfig = null
        newIncentiveWelfareIconInbox.clear()
        frequencyController.switchUserIfNeeded()

        if (event == null) return

        if (event.isLoggedIn()) {
            val newUid = RepoHelper.getUid()
            // Example: last uid "a" and new uid "b" gives true; a null last uid on first login
            // gives false. Logout does not clear lastLoggedInUid, so logout then login as another
            // user also counts as a switch.
            val isAccountSwitch = !lastLoggedInUid.isNullOrEmpty() && !newUid.isNullOrEmpty() && lastLoggedInUid != newUid
            if (!newUid.isNullOrEmpty()) {
                lastLoggedInUid = newUid
            }
            // An account switch drops the old account's task switches at once; a plain login is
            // handled by IncentiveTaskSwitchHelper's own AuthEvent subscription.
            if (isAccountSwitch) {
                IncentiveTaskSwitchHelper.clear()
            }
        }
    }

    private fun loadConfig(): TabStrategyConfig {
        // The config is read once and reused until an AuthEvent clears cachedConfig.
        cachedConfig?.let { return it }
        val appConfig = ComponentRegistry.serviceConfig().appConfigService().getConfig(
            AppContextHolder.getContext(),
            284
        )
        return TabStrategyConfig.fromConfigEntity(appConfig).also { cachedConfig = it }
    }

    /**
     * Runs the cheap checks in a fixed order and stops at the first failure with its reason; every
     * rejection after the empty-list check also carries the full strategy list. Only after all
     * pass does the A/B test call start.
     */
    private fun dispatchCandidates(
        strategies: List<TabStrategyInfo>,
        config: TabStrategyConfig,
        visibleTabIds: List<String>,
        callback: (TabStrategyResult) -> Unit,
        requestUid: String,
        requestGeneration: Long
    ) {
        if (strategies.isEmpty()) {
            callback(TabStrategyResult.rejected(RejectReason.NO_STRATEGY_HIT))
            return
        }

        // 当前仅处理第一条策略
        val strategy = strategies.firstOrNull()
        if (strategy == null) {
            callback(TabStrategyResult.rejected(RejectReason.NO_STRATEGY_HIT))
            return
        }

        // Only server tab "tab2" goes on; with mapServerTab this makes localTabId "discovery",
        // which must then appear in visibleTabIds.
        if (strategy.tabId != "tab2") {
            callback(TabStrategyResult.rejected(RejectReason.TAB_NOT_VISIBLE, strategies))
            return
        }
        val localTabId = mapServerTab(strategy.tabId)
        if (localTabId == null || localTabId !in visibleTabIds) {
            callback(TabStrategyResult.rejected(RejectReason.TAB_NOT_VISIBLE, strategies))
            return
        }

        // No guide is offered for the tab the user is already on.
        if (localTabId == HomeTabHelper.getCurrentHomeTab()) {
            callback(TabStrategyResult.rejected(RejectReason.TAB_ALREADY_SELECTED, strategies))
            return
        }

        val targetId = strategy.secondaryTab?.tabId
        // The secondary tab is checked only when the strategy names one.
        if (!targetId.isNullOrEmpty() && !SecondaryTabVisibilityChecker.isSecondaryTabVisible(targetId)) {
            callback(TabStrategyResult.rejected(RejectReason.SECONDARY_TAB_NOT_VISIBLE, strategies))
            return
        }

        // Per-tab frequency is checked after the user-wide check done in fetchStrategies.
        if (!frequencyController.isEligibleForTab(localTabId, config)) {
            callback(TabStrategyResult.rejected(RejectReason.TAB_FREQUENCY_LIMIT_REACHED, strategies))
            return
        }

        if (!isValidTabStrategy(strategy)) {
            callback(TabStrategyResult.rejected(RejectReason.STRATEGY_EXPIRED, strategies))
            return
        }

        // 简单条件 passed → 检查复杂条件
        disposables.add(
            ABTestV2SdkImp.shouldShowTab2Strategy(false)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                    { isExperiment ->
                        if (!isCurrentAccount(requestUid, requestGeneration)) return@subscribe
                        // The current tab is read again because the A/B result arrives later and
                        // the user may have switched to the target tab meanwhile.
                        if (isExperiment) {
                            if (localTabId == HomeTabHelper.getCurrentHomeTab()) {
                                callback(TabStrategyResult.rejected(RejectReason.TAB_ALREADY_SELECTED, strategies))
                                return@subscribe
                            }
                            // The strategy is registered before PreloadGuard.guardPreload runs, whatever
                            // that check returns.
                            PreloadTabRegistry.register(strategy)
                            // The guard subscription is kept in disposables, and
                            // PreloadGuard.disposeAll also runs on AuthEvent; its pass or reject
                            // result is reported only while the account is current.
                            disposables.add(
                                PreloadGuard.guardPreload(AppContextHolder.getContext(), strategy, { passed ->
                                    if (isCurrentAccount(requestUid, requestGeneration)) {
                                        callback(TabStrategyResult.accepted(passed, strategies))
                                    }
                                }, { reason ->
                                    if (isCurrentAccount(requestUid, requestGeneration)) {
                                        callback(TabStrategyResult.rejected(reason, strategies))
                                    }
                                })
                            )
                        } else {
                            if (isCurrentAccount(requestUid, requestGeneration)) {
                                callback(TabStrategyResult.rejected(RejectReason.EXPERIMENT_CONTROL, strategies))
                            }
                        }
                    },
                    {
                        // An A/B test error is reported the same way as the control group.
                        if (isCurrentAccount(requestUid, requestGeneration)) {
                            callback(TabStrategyResult.rejected(RejectReason.EXPERIMENT_CONTROL, strategies))
                        }
                    }
                )
        )
    }

    private fun mapServerTab(serverTab: String?): String? {
        // Server tab ids map to local tab ids; any other value, including null, gives null and a
        // TAB_NOT_VISIBLE rejection.
        return when (serverTab) {
            "tab2" -> "discovery"
            "tab3" -> "game"
            "tab5" -> "mine"
            else -> null
        }
    }

    /**
     * A strategy is valid when its tabId is non-empty and its trigger status is 1 or 2; a status
     * of 0 or 3 leads to a STRATEGY_EXPIRED rejection.
     */
    private fun isValidTabStrategy(strategy: TabStrategyInfo): Boolean {
        if (strategy.tabId.isEmpty()) return false
        val status = strategy.trigger.status
        return status in 1..2
    }

    /**
     * Callers read this to tag icon requests so observeTab2Strategy can reject contexts from an
     * older generation.
     */
    fun getAccountGeneration(): Long = accountGeneration.get()

    fun observeNewIncentiveWelfareIcon(
        uid: String,
        accountGeneration: Long,
        publicContextId: String
    ): Observable<NewIncentiveWelfareIconCandidate> = Observable.defer {
        // Deferred so the square context is refreshed and the inbox observed anew for each
        // subscriber, on the main thread.
        resolveCurrentPublicContext()
        newIncentiveWelfareIconInbox.observe(uid, accountGeneration, publicContextId)
    }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    fun onWebViewSource(sourceWebViewId: Int) {
        // The web view release from the inbox runs on the main thread, inline or posted.
        onSettledDispatch {
            newIncentiveWelfareIconInbox.releaseWebView(sourceWebViewId)
        }
    }

    fun onWebViewRegister(sourceWebViewId: Int, sourcePageUrl: String?) {
        // Uid and generation are read on the calling thread; if the uid is blank or the account
        // changed before the main-thread block runs, the whole inbox is cleared.
        val uid = RepoHelper.getUid().orEmpty()
        val generation = getAccountGeneration()
        onSettledDispatch {
            if (uid.isBlank() || !isCurrentAccount(uid, generation)) {
                newIncentiveWelfareIconInbox.clear()
                return@onSettledDispatch
            }
            resolveCurrentPublicContext()
            val accepted = newIncentiveWelfareIconInbox.registerWebDocument(
                uid = uid,
                accountGeneration = generation,
                sourceWebViewId = sourceWebViewId,
                sourcePageUrl = sourcePageUrl
            )
            Logger.info(
                TAG,
                "register welfare web document=$accepted, webViewId=$sourceWebViewId"
            )
        }
    }

    fun onWebViewLoadFailed(sourceWebViewId: Int, sourcePageUrl: String?) {
        onSettledDispatch {
            resolveCurrentPublicContext()
            // The failure time is taken with elapsedRealtime when the block runs on the main
            // thread, not when this method is called.
            val accepted = newIncentiveWelfareIconInbox.onWebLoadFailed(
                sourceWebViewId = sourceWebViewId,
                sourcePageUrl = sourcePageUrl,
                receivedAtElapsedRealtime = SystemClock.elapsedRealtime()
            )
            Logger.info(
                TAG,
                "receive welfare web load failed accepted=$accepted, webViewId=$sourceWebViewId"
            )
        }
    }

    fun onSquareChanged(squareId: String?) {
        // Runs on the calling thread; the coordinator is invalidated only when the inbox returns
        // true for the new square id, with null treated as empty.
        if (newIncentiveWelfareIconInbox.updatePublicContext(squareId.orEmpty())) {
            tab2GuideIconCoordinator.invalidate()
            Logger.info(
                TAG,
                "invalidate welfare icon candidate before square re-resolution, squareId=$squareId"
            )
        }
    }

    fun observeTab2Strategy(
        strategy: TabStrategyInfo,
        uid: String?,
        accountGeneration: Long,
        squareId: String?
    ): Observable<TabStrategyInfo> {
        // Strategies that are not a tab2 guide pass through unchanged; a missing uid or square, or
        // an older generation, gives an invalid_context fallback copy.
        if (!isTab2Guide(strategy)) return Observable.just(strategy)
        if (uid.isNullOrBlank() || squareId.isNullOrBlank() || accountGeneration != getAccountGeneration()) {
            return Observable.just(fallbackStrategy(strategy, IconFallbackReason.invalid_context))
        }
        return tab2GuideIconCoordinator.observe(uid, accountGeneration, squareId)
            .map { result -> applyStrategyResult(strategy, result) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    fun onNewIncentiveWelfareIconNotified(
        iconUrl: String,
        notifiedUid: String,
        notifiedSquareId: String,
        sourceWebViewId: Int,
        sourcePageUrl: String?,
        receivedAtElapsedRealtime: Long
    ) {
        // Uid, generation and square are captured on the calling thread; notifyWelfareIcon
        // compares them with the notified values and with the square read again on the main
        // thread.
        val currentCid = RepoHelper.getUid().orEmpty()
        val generation = getAccountGeneration()
        val currentSquareId = ComponentRegistry.serviceFeed().squareService().currentSquareId().orEmpty()
        onSettledDispatch {
            notifyWelfareIcon(
                notifiedUid = notifiedUid,
                notifiedSquareId = notifiedSquareId,
                currentUid = currentCid,
                currentPublicContextId = currentSquareId,
                accountGeneration = generation,
                iconUrl = iconUrl,
                sourceWebViewId = sourceWebViewId,
                sourcePageUrl = sourcePageUrl,
                receivedAtElapsedRealtime = receivedAtElapsedRealtime
            )
        }
    }

    private fun resolveCurrentPublicContext(): String {
        // Pushes the current square id, empty when null, into the inbox so later inbox reads use
        // the present context.
        val currentSquareId = ComponentRegistry.serviceFeed().squareService().currentSquareId().orEmpty()
        newIncentiveWelfareIconInbox.updatePublicContext(currentSquareId)
        return currentSquareId
    }

    private fun onSettledDispatch(action: () -> Unit) {
        // On the main thread the action runs at once; from other threads it is posted and runs
        // later, in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post(Runnable(action))
        }
    }

    fun isNewIncentiveWelfareIconCandidateCurrent(candidate: NewIncentiveWelfareIconCandidate): Boolean =
        Looper.myLooper() == Looper.getMainLooper() &&
            resolveCurrentPublicContext().let { currentSquareId ->
                isCurrentAccount(candidate.uid, candidate.accountGeneration) &&
                    candidate.publicContextId == currentSquareId &&
                    newIncentiveWelfareIconInbox.isCurrent(candidate)
            }

    private fun isCurrentAccount(uid: String, accountGeneration: Long): Boolean =
        uid == RepoHelper.getUid() && accountGeneration == this.accountGeneration.get()

    private fun isTab2Guide(strategy: TabStrategyInfo): Boolean =
        strategy.tabId == "tab2" && strategy.enabled && strategy.trigger.showGuideIcon && strategy.trigger.hasGuideIcon

    private fun applyStrategyResult(strategy: TabStrategyInfo, result: GuideIconResult): TabStrategyInfo =
        when (result) {
            is GuideIconResult.Passed -> strategy.copy(
                iconSource = result.iconType.name,
                iconFallbackReason = "none"
            )
            is GuideIconResult.Fallback -> fallbackStrategy(strategy, result.reason)
        }

    /**
     * Returns a copy marked with source "strategy" and the fallback reason's name; the given
     * strategy is left unchanged.
     */
    private fun fallbackStrategy(strategy: TabStrategyInfo, reason: IconFallbackReason): TabStrategyInfo = strategy.copy(
        iconSource = "strategy",
        iconFallbackReason = reason.name
    )

    private fun preloadNewIncentiveWelfareIcon(iconUrl: String): Observable<Boolean> =
        Observable.fromCallable(
            Callable {
                // Loads synchronously on the io scheduler with a timeout of 3 × 1000 = 3000 ms and
                // yields true when the loader returns non-null.
                ImageLoader.with(AppContextHolder.getContext())
                    .requestManager()
                    .syncLoader()
                    .load(iconUrl, TimeUnit.SECONDS.toMillis(WELFARE_ICON_IMAGE_TIMEOUT_SECONDS)) != null
            }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnError {
                Logger.error(TAG, "preload welfare icon failed, url=$iconUrl", it)
            }
            .onErrorReturnItem(false)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    private fun notifyWelfareIcon(
        notifiedUid: String,
        notifiedSquareId: String,
        currentUid: String,
        currentPublicContextId: String,
        accountGeneration: Long,
        iconUrl: String,
        sourceWebViewId: Int,
        sourcePageUrl: String?,
        receivedAtElapsedRealtime: Long
    ) {
        // The square is read again here, so a square change between notification and this
        // main-thread run drops the icon.
        val currentSquareId = resolveCurrentPublicContext()
        // Drops the notification unless uid and square are non-blank, equal to the values captured
        // at notification time and to the current square, and the generation is still current.
        if (notifiedUid.isBlank() || notifiedSquareId.isBlank() ||
            notifiedUid != currentUid || notifiedSquareId != currentPublicContextId ||
            notifiedSquareId != currentSquareId ||
            !isCurrentAccount(notifiedUid, accountGeneration)
        ) {
            Logger.info(
                TAG,
                "drop target=47 because notified account or public context mismatched"
            )
            return
        }
        // The inbox decides acceptance; its result is only logged.
        val accepted = newIncentiveWelfareIconInbox.receive(
            iconUrl = iconUrl,
            uid = notifiedUid,
            accountGeneration = accountGeneration,
            publicContextId = notifiedSquareId,
            sourceWebViewId = sourceWebViewId,
            sourcePageUrl = sourcePageUrl,
            receivedAtElapsedRealtime = receivedAtElapsedRealtime
        )
        Logger.info(
            TAG,
            "receive target=47 accepted=$accepted, webViewId=$sourceWebViewId"
        )
    }

    companion object {
        private const val TAG = "TabStrategyManager"
        private const val WELFARE_ICON_IMAGE_TIMEOUT_SECONDS = 3L

        /**
         * Volatile with the synchronized re-check in get, so concurrent first calls create one
         * instance and every thread sees it.
         */
        @Volatile
        private var instance: TabStrategyManager? = null

        @JvmStatic
        fun get(): TabStrategyManager {
            return instance ?: synchronized(this) {
                instance ?: TabStrategyManager().also { instance = it }
            }
        }
    }
}

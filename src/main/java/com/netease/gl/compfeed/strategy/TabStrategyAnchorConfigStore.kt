package com.netease.gl.compfeed.strategy

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.proto.TabStrategyConfProto
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Fetches the tab anchor / preload config via [TabStrategyConfProto] and keeps the latest result in memory.
 *
 * - [fetch] requests the config for the persisted settled tabIdList.
 * - [clearForAccountSwitch] drops the current result and blocks fetches until a new settled tabIdList arrives.
 * - While the Mock panel is active, its values replace the real result.
 */
object TabStrategyAnchorConfigStore {

    private const val TAG = "TabStrategyAnchorConfigStore"

    /**
     * The list is stored comma-joined, so an id containing a comma is split on load and empty ids
     * are dropped.
     */
    private const val KEY_SETTLED_TAB_ID_LIST = "key_comic_settled_tab_id_list_285935"

    @Volatile
    var anchorTab: String? = null
        private set

    @Volatile
    var preloadShowTab: String? = null
        private set

    @Volatile
    var anchorTabStrategy: String? = null
        private set

    /** Raw server-returned preloadShowTab, prior to normalization. */
    @Volatile
    var rawPreloadShowTab: String? = null
        private set

    /** The tabIdList used for the latest request. */
    @Volatile
    private var requestedTabIdList: List<String> = emptyList()

    /** The tabIdList the current result was resolved for; null for MOCK results. */
    @Volatile
    private var resolvedTabIdList: List<String>? = null

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val fetching = AtomicBoolean(false)
    private val pendingRefetch = AtomicBoolean(false)
    private val settledTabIdListInvalidated = AtomicBoolean(false)

    // ──────────────────────────── entry ────────────────────────────

    /**
     * Fetches the config. Skipped if user not logged in; skipped if the
     * settled tabIdList has been invalidated by an account switch.
     */
    fun fetch() {
        if (!RepoHelper.isLogined()) {
            Logger.warn(TAG, "fetch: user not logged in, skip")
            return
        }

        // The mock check comes before the invalidation and in-flight guards, so mock values apply
        // even after an account switch or during a real request.
        if (MockStrategyStore.isActive()) {
            val mockAnchor = MockStrategyStore.anchorTab()
            val mockPreload = MockStrategyStore.preloadShowTab()
            applyResult(mockAnchor, mockPreload, null, isMock = true)
            return
        }

        // After an account switch invalidates the settled tabIdList, request is skipped.
        if (settledTabIdListInvalidated.get()) {
            Logger.warn(TAG, "fetch: settled tabIdList invalidated, skip request")
            return
        }

        // Only one request runs at a time. Any number of calls during it collapse into a single
        // follow-up fetch.
        if (!fetching.compareAndSet(false, true)) {
            // Mark for re-fetch after current completes — avoid dropping the trigger when a tab settle arrives mid-flight.
            pendingRefetch.set(true)
            Logger.debug(TAG, "fetch: already in flight, mark pending refetch")
            return
        }

        var tracked: Disposable? = null
        val disposable = RxObservables.fromCallable { loadSettledTabIdList() }
            .flatMap { tabIdList -> fetchTabStrategy(tabIdList) }
            .observeOn(RxSchedulers.mainThread())
            .doFinally(io.reactivex.functions.Action {
                // fetching is cleared before the pending refetch starts; otherwise the nested
                // fetch() would find it still set and only re-mark the pending flag.
                fetching.set(false)
                // 完成后若期间有 settle、观察到的 settled 列表变化，则补一次 fetch 确保拉到最新 settledTabIdList。
                if (pendingRefetch.compareAndSet(true, false)) {
                    Logger.debug(TAG, "fetch: run pending refetch")
                    fetch()
                }
                tracked?.let { disposables.delete(it) }
            })
            .subscribe(this::onFetchResult, this::onFetchError)
        tracked = disposable
        track(disposable)
    }

    /**
     * Persists the settled tabIdList reported by the caller and refetches when it differs
     * from the tabIdList of the latest request.
     */
    fun observeSettledTabIdList(settledTabIdList: List<String>) {
        var tracked: Disposable? = null
        val disposable = RxObservables.fromCallable {
            // The list is compared with the last requested list, not the persisted one. After
            // reset() that is empty, so any non-empty settled list triggers a fetch and an empty
            // one does not.
            val changed = settledTabIdList != requestedTabIdList
            saveSettledTabIdList(settledTabIdList)
            // The flag is cleared before onSettledListChanged calls fetch(), so the refetch after
            // an account switch is not skipped.
            settledTabIdListInvalidated.set(false)
            changed
        }
            .observeOn(RxSchedulers.mainThread())
            .doFinally(io.reactivex.functions.Action { tracked?.let { disposables.delete(it) } })
            .subscribe({ changed ->
                onSettledListChanged(settledTabIdList, changed)
            }, this::onSettledError)
        tracked = disposable
        track(disposable)
    }

    /** Adds the chain to [disposables]; a chain that already terminated is not kept. */
    private fun track(disposable: Disposable) {
        disposables.add(disposable)
        if (disposable.isDisposed) {
            disposables.delete(disposable)
        }
    }

    /** On the account switch, cleanup and stop all in-flight requests. */
    fun clearForAccountSwitch() {
        reset()
        // Block fetches until a settled tabIdList is reported for the new account.
        settledTabIdListInvalidated.set(true)
        Logger.debug(TAG, "clearForAccountSwitch: anchor config store cleared")
    }

    // ──────────────────────────── Settled TabIdList ────────────────────────────

    private fun onSettledListChanged(settledTabIdList: List<String>, changed: Boolean) {
        if (changed) {
            Logger.info(TAG, "onSettled: list changed, refetch. requested=$requestedTabIdList, settled=$settledTabIdList")
            fetch()
        }
    }

    private fun onSettledError(e: Throwable?) {
        Logger.warn(TAG, "onSettled error: ${e?.message}")
    }

    /** Read the persisted settled tabIdList. Stored as comma-joined. */
    private fun loadSettledTabIdList(): List<String> {
        // A missing home repo or key gives an empty list, and fetchTabStrategy then sends no
        // request.
        val raw: CharSequence = RepoHelper.getHomeRepo()?.querySettingBlock(KEY_SETTLED_TAB_ID_LIST) ?: ""
        if (raw.isEmpty()) {
            return emptyList()
        }
        return raw.split(",")
            .filter { it.isNotEmpty() } // Filter Empty String
    }

    /** Store the settled tabIdList. */
    private fun saveSettledTabIdList(list: List<String>) {
        RepoHelper.getHomeRepo()?.updateSettingBlock(KEY_SETTLED_TAB_ID_LIST, list.joinToString(","))
    }

    // ──────────────────────────── Core fetch chain ────────────────────────────

    private fun fetchTabStrategy(tabIdList: List<String>): ObservableSource<TabStrategyConfProto> {
        // This is recorded before the empty check, so later settle comparisons and
        // resolvedTabIdList use it even when no request is sent.
        requestedTabIdList = tabIdList
        Logger.info(TAG, "fetch: tabIdList=${tabIdList.joinToString()}")

        if (tabIdList.isEmpty()) {
            Logger.warn(TAG, "fetch: tabIdList is empty, skip request")
            return Observable.empty()
        }

        val request = TabStrategyConfProto(tabIdList)
        // A missing feed repo or executor is handled the same way as an empty list.
        return RepoHelper.getFeedRepo()?.protoExecutor?.rxExecute(request)
            ?: Observable.empty()
    }

    private fun onFetchResult(result: TabStrategyConfProto?) {
        // Failed or missing results leave the previously applied values unchanged.
        if (result == null || result.result?.isSuccess() != true) {
            Logger.error(TAG, "fetch failed: ${result?.result?.message}")
            return
        }

        applyResult(result.anchorTab, result.preloadShowTab, result.anchorTabStrategy, isMock = false)
    }

    private fun onFetchError(e: Throwable?) {
        Logger.error(TAG, "fetch error: ${e?.message}", e)
    }

    private fun applyResult(
        rawAnchor: String?,
        rawPreloadShowTab: String?,
        newAnchorTabStrategy: String?,
        isMock: Boolean
    ) {
        // A real result arriving while MOCK is active is discarded.
        if (!isMock && MockStrategyStore.isActive()) {
            Logger.warn(TAG, "MOCK active, discard real result: anchorTab=$rawAnchor, preloadShowTab=$rawPreloadShowTab")
            return
        }

        anchorTab = rawAnchor
        anchorTabStrategy = newAnchorTabStrategy
        // MOCK results are not tied to a requested tabIdList, so the alignment check always passes for them.
        resolvedTabIdList = if (isMock) null else requestedTabIdList
        this.rawPreloadShowTab = rawPreloadShowTab
        // This is never null. For example, raw null or an id not in PreloadTabRegistry becomes
        // "comicentertainment".
        preloadShowTab = normalizePreloadShowTab(rawPreloadShowTab)

        if (isMock) {
            Logger.warn(TAG, "MOCK result applied: anchorTab=$anchorTab, preloadShowTab=$preloadShowTab")
        } else {
            Logger.info(TAG, "fetch success: anchorTab=$anchorTab, preloadShowTab=$preloadShowTab")
        }
    }

    private fun reset() {
        anchorTab = null
        preloadShowTab = null
        anchorTabStrategy = null
        rawPreloadShowTab = null
        // Resetting to empty makes the next non-empty settled list count as changed.
        requestedTabIdList = emptyList()
        resolvedTabIdList = null
        pendingRefetch.set(false)
        disposables.clear()
    }

    fun hasAnchorTab(): Boolean = anchorTab != null

    /**
     * Alignment check against the resolved tabIdList.
     * Returns true while no tabIdList has been resolved (not fetched yet or MOCK result).
     */
    fun matchesResolvedTabIdList(tabIdList: List<String>): Boolean {
        val resolved = resolvedTabIdList ?: return true
        return resolved == tabIdList
    }

    // ──────────────────────────── Server normalization ────────────────────────────

    fun normalizePreloadShowTab(rawPreload: String?): String {
        // Only ids listed in PreloadTabRegistry pass through unchanged.
        if (rawPreload != null && PreloadTabRegistry.preloadTabIds().contains(rawPreload)) {
            return rawPreload
        }
        val fallback = "comicentertainment"
        Logger.info(TAG, "preloadShowTab normalized: raw=$rawPreload -> $fallback")
        return fallback
    }
}

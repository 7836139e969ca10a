/*
 * Resolves and caches the user's layer in the collect-entry A/B test. It combines that layer with
 * a freshly loaded RenreTorConfig to answer the feature checks. getGroupAsync keeps at most one
 * request running and queues callbacks until it ends. applyGroup then hands the result to every
 * queued callback, and caches it only when the test reports RESOLVED. The object registers on the
 * event bus when first used, and resets and re-requests on logout or a uid change. The is*Enabled
 * checks read the cached group synchronously, so until a group is cached each of them returns
 * false.
 */
package com.netease.gl.compfeed.collect

import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.abtest.ABTargetResolutionStatus
import com.netease.gl.serviceconfig.abtest.ABTestType
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import com.netease.gl.serviceaccount.event.AuthEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 收藏入口实验分层结果（ABTestType.COLLECT_VIDEO_ENTRY）。
 *
 * 负责登录态联动与分层缓存；具体功能开关与默认值由
 * RenreTorConfigLoader.load() 单一来源提供。
 *
 * 对外查询（分层请求 800ms 超时；失败或超时按 CONTROL 回调且不缓存）：
 * - getConfig()                    -> RenreTorConfig   动态配置（单一来源 RenreTorConfigLoader）
 * - getGroupAsync(callback)        -> Unit                 异步分层查询
 * - fetch()                        -> Unit                 预热分层 experiment（不返回值）
 * - getGroup()                     -> RenreTorGroup    缓存值（未解析前为 CONTROL）
 * - isFullCollectPageEnabled()     -> Boolean              FULL 层级且 collectPageEnabled 才放行
 * - isCountEnabled()               -> Boolean              ENTRY_ONLY / FULL 层级且 countEnabled 才展示
 * - isEntryEnabled()               -> Boolean              ENTRY_ONLY / FULL 层级且 entryEnabled 才展示
 * - isFeedbackEnabled()            -> Boolean              仅 FULL 且 feedbackEnabled 才展示
 * - isGuideEnabled()               -> Boolean              仅 FULL 且 collectPageEnabled 且 guideEnabled 才展示
 * - reset()                        -> Unit                 清空缓存、清空挂起回调并释放订阅
 *
 * 三层模型：CONTROL（入口+计数全关闭）/ ENTRY_ONLY（仅入口和计数）/
 * FULL（入口+计数+反馈条+收藏页）。
 */
object RenreTorExperiment {

    private const val TAG = "RenreTorExperiment"
    private const val TIMEOUT_MS = 800L

    /**
     * group stays null until a RESOLVED result arrives. disposable marks a request in flight, and
     * lastUid holds the uid that the last request was made for.
     */
    @Volatile
    private var group: RenreTorGroup? = null
    private var disposable: Disposable? = null
    private var lastUid: String? = null
    /**
     * Callbacks that wait for the request in flight. They are cleared after delivery or by reset.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<(RenreTorGroup) -> Unit>()

    init {
        EventBusHelper.register(this)
    }

    /**
     * 动态配置，单一来源：RenreTorConfigLoader.load()。
     */
    @JvmStatic
    fun getConfig(): RenreTorConfig {
        return RenreTorConfigLoader.load()
    }

    /**
     * 预热分层 experiment（不向调用方返回值）。供需要仅触发预热的场景使用。
     */
    @JvmStatic
    fun fetch() {
        getGroupAsync()
    }

    /**
     * 异步分层查询：已解析直接回调；未解析则通过 callback 异步返回。
     * 最多等待 800ms，失败或超时回调 CONTROL。请求进行中时不重复发起。
     */
    @JvmStatic
    fun getGroupAsync(callback: ((RenreTorGroup) -> Unit)? = null) {
        // A cached group answers at once, on the caller's thread.
        val g = group
        if (g != null) {
            callback?.invoke(g)
            return
        }
        if (callback != null) {
            pendingCallbacks.add(callback)
        }
        // If a request is already running, the new callback just waits for it. A result that is
        // not cached clears disposable, so the next call sends a new request.
        val d = disposable
        if (d != null && !d.isDisposed) {
            return
        }
        // The uid is recorded before the request so that onEvent can compare later logins with it.
        lastUid = RepoHelper.getUid()
        // The request fails with a timeout error after 800 ms. For example, target "2" with status
        // RESOLVED caches FULL. Target "2" with any other status still gives FULL to the
        // callbacks, but getGroup keeps returning CONTROL.
        disposable = ComponentRegistry.getInstance().getAbTestService()
            .requestTarget(true, ABTestType.COLLECT_VIDEO_ENTRY, false)
            .timeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .observeOn(RxSchedulers.observeScheduler())
            .subscribe(
                { result ->
                    applyGroup(
                        RenreTorGroup.fromValue(result.target),
                        cache = result.status == ABTargetResolutionStatus.RESOLVED
                    )
                },
                { e ->
                    Logger.warn(TAG, "collect entry experiment failed, fallback control: ${e.message}")
                    // Errors, timeout included, give CONTROL to the waiting callbacks without
                    // caching it.
                    applyGroup(RenreTorGroup.CONTROL, cache = false)
                }
            )
    }

    @JvmStatic
    fun getGroup(): RenreTorGroup {
        return group ?: RenreTorGroup.CONTROL
    }

    /**
     * 清空缓存、清空挂起回调、释放订阅，使下一次分层查询重新请求。
     */
    @JvmStatic
    fun reset() {
        // Disposing the request means its result is never delivered, and queued callbacks are
        // dropped without being called.
        disposable?.dispose()
        disposable = null
        group = null
        pendingCallbacks.clear()
    }

    /**
     * A result that arrives after a group is already cached is ignored.
     */
    private fun applyGroup(resolved: RenreTorGroup, cache: Boolean) {
        if (group != null) {
            return
        }
        if (cache) {
            group = resolved
        }
        // disposable is cleared and the queue is copied and emptied before any callback runs. A
        // callback that calls getGroupAsync again therefore starts a fresh request instead of
        // joining the finished one.
        disposable = null
        val callbacks = pendingCallbacks.toList()
        pendingCallbacks.clear()
        for (callback in callbacks) {
            callback.invoke(resolved)
        }
    }

    /**
     * Each check reloads the config, so a config change takes effect on the next call, while the
     * group comes from the cache.
     */
    @JvmStatic
    fun isFullCollectPageEnabled(): Boolean {
        val config = RenreTorConfigLoader.load()
        return getGroup() == RenreTorGroup.FULL && config.collectPageEnabled
    }

    @JvmStatic
    fun isCountEnabled(): Boolean {
        // ENTRY_ONLY and FULL both pass the group test here, unlike the FULL-only checks.
        return getGroup() != RenreTorGroup.CONTROL && RenreTorConfigLoader.load().countEnabled
    }

    @JvmStatic
    fun isEntryEnabled(): Boolean {
        return getGroup() != RenreTorGroup.CONTROL && RenreTorConfigLoader.load().entryEnabled
    }

    @JvmStatic
    fun isFeedbackEnabled(): Boolean {
        val config = RenreTorConfigLoader.load()
        return getGroup() == RenreTorGroup.FULL && config.feedbackEnabled
    }

    @JvmStatic
    fun isGuideEnabled(): Boolean {
        val config = RenreTorConfigLoader.load()
        return getGroup() == RenreTorGroup.FULL && config.collectPageEnabled && config.guideEnabled
    }

    /**
     * 监听登录态变化：已登录且 uid 未变则复用缓存；否则重置，登录态下重新请求分层。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent?) {
        if (event == null) return
        val uid = RepoHelper.getUid()
        // Logout always resets, and a login with the same uid as the last request keeps the cache.
        // Switching from one uid to another resets and requests again. Logout clears lastUid, so
        // the next login with a non-null uid requests again.
        if (!event.isLoggedIn || uid != lastUid) {
            lastUid = if (event.isLoggedIn) uid else null
            reset()
            if (event.isLoggedIn) {
                getGroupAsync()
            }
        }
    }

}

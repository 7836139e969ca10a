/*
 * Holds a strategy back until PreloadTabRegistry reports it ready, or gives up after a timeout
 * read from app config. preloadOrReady waits on the registry's current strategy. guardPreload
 * waits on a given strategy only when preloadShowTab and its secondary tab content are both
 * non-empty; otherwise the pass callback runs at once on the caller's thread. Pending waits are
 * held in one shared CompositeDisposable. Each completion callback deletes its own entry before
 * calling out, so the set tracks only waits still pending, and disposeAll disposes whatever
 * remains.
 */
package com.netease.gl.compfeed.strategy

import android.content.Context
import android.os.SystemClock
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.servicefeed.feed.model.TabStrategyInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * 策略弹出前的预热保护:preloadShowTab 与用户内容都有时等待预热完成,超时则拒绝。
 * 预热超时从 app config(configType=306, key `tab2_growstrategy_preloadtiming`, 单位秒)读取,
 * 缺失或非法时 fallback 7s。
 */
internal object PreloadGuard {

    private const val TAG = "TabStrategyPreloadGuard"
    private const val LOCAL_FALLBACK_PRELOAD_TIMEOUT_MS = 7_000L
    const val KEY_TAB2_GROWSTRATEGY_PRELOADTIMING = "tab2_growstrategy_preloadtiming"

    /**
     * Entries are removed with delete, which drops them from the set without disposing them.
     */
    private val disposables = CompositeDisposable()

    /**
     * 预热保护入口:没有当前策略或已就绪时直接 ready,否则等待预热。
     *
     * @param context 应用 context
     * @param onReady 预热就绪时回调
     * @param onSuppress 预热被抑制时回调
     * @return 可用于取消等待的 disposable
     */
    fun preloadOrReady(
        context: Context,
        onReady: () -> Unit,
        onSuppress: () -> Unit,
    ): Disposable {
        // With no current strategy there is nothing to wait for. The already-disposed handle lets
        // callers dispose the result without a special case.
        val target = PreloadTabRegistry.currentStrategy() ?: run {
            onReady.invoke()
            return Disposables.disposed()
        }
        if (PreloadTabRegistry.isReady(target)) {
            onReady.invoke()
            return Disposables.disposed()
        }

        val composite = CompositeDisposable()
        // Registered before awaitReady runs, so a callback that fires synchronously still finds
        // and deletes it.
        disposables.add(composite)
        // The timeout is read on every wait, so a new config value takes effect on the next call.
        val timeout = readPreloadTimeoutMs(context)
        composite.add(
            PreloadTabRegistry.awaitReady(
                target,
                timeout,
                { disposables.delete(composite); onReady.invoke() },
                { disposables.delete(composite); onSuppress.invoke() },
            )
        )
        return composite
    }

    /**
     * 胜出后预热保护。preloadShowTab 或用户内容缺失时直接放行;
     * 两者都有时等待预热,超时则以 PRELOAD_TIMEOUT 回调 onReject。
     */
    fun guardPreload(
        context: Context,
        strategy: TabStrategyInfo,
        onPass: (TabStrategyInfo) -> Unit,
        onReject: (RejectReason) -> Unit,
    ): Disposable {
        // The returned handle is already disposed and does not control the wait. The wait is
        // tracked only in disposables and ends through disposeAll or its own callbacks.
        runPreloadGuard(context, strategy, onPass, onReject)
        return Disposables.disposed()
    }

    private fun runPreloadGuard(
        context: Context,
        strategy: TabStrategyInfo,
        onPass: (TabStrategyInfo) -> Unit,
        onReject: (RejectReason) -> Unit,
    ) {
        val userContent = strategy.secondaryTab?.content
        val preloadShowTab = TabStrategyAnchorConfigStore.preloadShowTab
        // Example: preloadShowTab set but content empty gives false and a pass; both non-empty
        // gives a wait.
        val shouldWait = !preloadShowTab.isNullOrEmpty() && !userContent.isNullOrEmpty()

        if (!shouldWait) {
            // When both values are empty, the logged reason is the missing preloadShowTab, because
            // that branch is tested first.
            val reason = when {
                preloadShowTab.isNullOrEmpty() -> "无 preloadShowTab 下发，pass-through"
                else -> "content 空"
            }
            Logger.i(
                TAG,
                "preload guard: pass-through, preloadShowTab=$preloadShowTab, content=$userContent, " +
                    "scene=${strategy.scene}, reason=$reason"
            )
            onPass.invoke(strategy)
            return
        }

        val preloadTimeoutMs = readPreloadTimeoutMs(context)
        // SystemClock.elapsedRealtime() 不受 wall clock 回调影响;System.currentTimeMillis() 用户手动改时间会误判 timeout。
        val startedAt = SystemClock.elapsedRealtime()
        Logger.i(
            TAG,
            "preload guard: start, scene=${strategy.scene}, preloadShowTab=$preloadShowTab, " +
                "content=$userContent, timeout=${preloadTimeoutMs}ms",
        )

        // Same pattern as preloadOrReady: the holder is tracked before awaitReady so a synchronous
        // callback can remove it, and the registry's disposable is added afterwards.
        val holder = CompositeDisposable()
        disposables.add(holder)
        val disposable = PreloadTabRegistry.awaitReady(
            strategy,
            preloadTimeoutMs,
            { disposables.delete(holder); onPreloadReady(startedAt, strategy, onPass) },
            { disposables.delete(holder); onPreloadTimeout(preloadTimeoutMs, strategy, onReject) },
        )
        holder.add(disposable)
    }

    /**
     * 预热就绪,放行策略。
     */
    private fun onPreloadReady(
        startedAt: Long,
        strategy: TabStrategyInfo,
        onPass: (TabStrategyInfo) -> Unit,
    ) {
        // Both timestamps come from elapsedRealtime, so this difference stays correct across
        // wall-clock changes.
        val elapsed = SystemClock.elapsedRealtime() - startedAt
        Logger.i(TAG, "preload guard: ready in ${elapsed}ms, scene=${strategy.scene}")
        onPass.invoke(strategy)
    }

    private fun onPreloadTimeout(
        preloadTimeoutMs: Long,
        strategy: TabStrategyInfo,
        onReject: (RejectReason) -> Unit,
    ) {
        Logger.i(
            TAG,
            "preload guard: timeout(${preloadTimeoutMs}ms), scene=${strategy.scene}, suppress"
        )
        onReject.invoke(RejectReason.PRELOAD_TIMEOUT)
    }

    fun disposeAll() {
        // clear disposes every tracked wait and leaves the composite usable for later calls.
        disposables.clear()
    }

    /**
     * 读取预热兜底超时,配置单位为秒,返回毫秒。
     *
     * 不 clamp:下发多少就等多少;读取失败、缺失或非法时 fallback 7s。
     */
    fun readPreloadTimeoutMs(context: Context): Long {
        // try/catch 紧贴读取位置,避免 AppConfig 异常波及整个预热保护链路
        val ext: String? = try {
            ComponentRegistry.configComponent()
                .appConfigService()
                .getAppConfig(context, 306)
                ?.extString
        } catch (e: RuntimeException) {
            Logger.w(TAG, "tab2_growstrategy_preloadtiming read failed, fallback 7s: ${e.message}")
            // Only RuntimeException is caught. The null result then takes the same fallback path
            // as missing config.
            null
        }
        return parsePreloadTimeoutMs(ext)
    }

    /**
     * 从 app config 的 ext JSON 中抽 `tab2_growstrategy_preloadtiming`(单位秒)
     * 转成毫秒。Android 的 [org.json.JSONObject.optInt] 取不到时返回 fallback,不抛异常——
     * 但 ext 本身是 string,空串以外的非法 JSON 会抛 [org.json.JSONException],这里统一兜底。
     */
    fun parsePreloadTimeoutMs(ext: String?): Long {
        // Null or empty ext goes straight to the fallback without parsing.
        if (ext.isNullOrEmpty()) return LOCAL_FALLBACK_PRELOAD_TIMEOUT_MS
        val sec = try {
            // -1 marks a missing key. Android's optInt also coerces a numeric string, so a value
            // of "5" reads as 5.
            JSONObject(ext).optInt(KEY_TAB2_GROWSTRATEGY_PRELOADTIMING, -1)
        } catch (e: JSONException) {
            Logger.w(TAG, "tab2_growstrategy_preloadtiming ext json parse failed, fallback 7s: ${e.message}")
            return LOCAL_FALLBACK_PRELOAD_TIMEOUT_MS
        }
        // Zero and negatives fall back to 7000 ms, so a configured 0 never disables the wait.
        if (sec <= 0) {
            Logger.w(TAG, "tab2_growstrategy_preloadtiming missing or <=0 (parsed=$sec), fallback 7s")
            return LOCAL_FALLBACK_PRELOAD_TIMEOUT_MS
        }
        // Example: a value of 3 gives 3000 ms; there is no upper bound.
        return TimeUnit.SECONDS.toMillis(sec.toLong())
    }
}

/*
 * Holds the floating-web feature switch and limits as one volatile snapshot, which refreshAsync
 * rebuilds on an IO coroutine from the app config and an AB-test target. A snapshot counts only
 * while its uid and revision still match the current account and the accountRevision counter, so a
 * result fetched for an earlier account never enables the feature. onAccountChanged bumps the
 * counter first, which makes the old snapshot stale at once, and then starts a refresh. Only one
 * refresh runs at a time; its finally block either refreshes the host layer or starts over when
 * the account moved meanwhile.
 */
package com.netease.gl.compfeed.widget

import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.abtest.ABTestType
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FloatWebConfigSource {
    /**
     * An immutable value; writers publish a new copy through the volatile field, so readers never
     * see a half-updated set of values.
     */
    private data class WebFloatConfig(
        val uid: String? = null, // 配置所属账号uid
        val accountRevision: Long = -1,
        val appConfigEnabled: Boolean = true, // app配置开关（默认true）
        val abEnabled: Boolean = false,       // AB实验开关（默认false=保守关闭）
        val floatLimit: Int = 5,
        val maxActiveWebView: Int = 3
    ) {
        /**
         * Both switches are required; with the default abEnabled of false, the feature stays off
         * until an AB read returns "on".
         */
        val isEnabled: Boolean get() = appConfigEnabled && abEnabled

        override fun toString(): String {
            return "WebFloatConfig(enabled=$isEnabled, floatLimit=$floatLimit, maxActiveWebView=$maxActiveWebView)"
        }
    }

    private const val TAG = "FloatWebFloatManager"
    /**
     * The SupervisorJob keeps one failed refresh from cancelling the scope for later launches.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Guards against overlapping refreshes; it is only cleared in the finally block of the running
     * refresh.
     */
    private val refreshInFlight = AtomicBoolean(false)
    private val accountRevision = AtomicLong(0L)

    @Volatile
    private var configReadOk: Boolean = false

    @Volatile
    private var config: WebFloatConfig = WebFloatConfig()

    fun getFloatLimit(): Int = config.floatLimit

    fun isConfigValid(): Boolean {
        return configReadOk &&
                config.uid == FloatWebEntryStore.currentUid() &&
                config.accountRevision == accountRevision.get()
    }

    @Suppress("unused")
    fun getMaxActiveWebView(): Int = config.maxActiveWebView

    fun isWebFloatEnabled(): Boolean {
        // Reads the volatile field once, so all three checks see the same snapshot.
        val current = config
        return current.uid == FloatWebEntryStore.currentUid() &&
                current.accountRevision == accountRevision.get() &&
                current.isEnabled
    }

    fun onAccountChanged() {
        // Incrementing before refreshing makes the current snapshot stale at once, so
        // isWebFloatEnabled returns false until the new refresh commits.
        accountRevision.incrementAndGet()
        refreshAsync()
    }

    fun refreshAsync() {
        val uid = FloatWebEntryStore.currentUid() ?: return
        val revision = accountRevision.get()
        // A skipped call is not lost on account change: the running refresh re-checks revision and
        // uid when it finishes and calls refreshAsync again.
        if (!refreshInFlight.compareAndSet(false, true)) {
            Logger.info(TAG, "refreshAsync: 刷新正在进行中，跳过重叠调用")
            return
        }
        ioScope.launch {
            try {
                val realUid = try {
                    withContext(Dispatchers.IO) { RepoHelper.getUid() }
                } catch (e: CancellationException) {
                    // Coroutine cancellation is a RuntimeException here, so it must be rethrown
                    // before the generic catch swallows it.
                    throw e
                } catch (e: RuntimeException) {
                    Logger.error(TAG, "refreshConfigAsync: 读取登录态失败，跳过本次配置刷新", e)
                    return@launch
                }
                if (realUid.isNullOrBlank()) {
                    Logger.info(TAG, "refreshAsync: 未登录（uid 为空），跳过本次配置刷新")
                    return@launch
                }
                val configTuple = try {
                    withContext(Dispatchers.IO) {
                        val iConfig = ComponentRegistry.instance().configService()
                        val entity = iConfig.appConfig(ContextProvider.getGlobalContext(), 331)
                        val ext = entity?.ext
                        // Only an explicit false disables; a missing value counts as enabled.
                        // Limits of zero or less fall back, e.g. webFloatLimit 0 gives 5 and 8
                        // stays 8.
                        Triple(
                            ext?.webFloatEnabled != false,
                            ext?.webFloatLimit?.takeIf { it > 0 } ?: 5,
                            ext?.webFloatMaxActiveWebView?.takeIf { it > 0 } ?: 3
                        )
                    }
                } catch (e: RuntimeException) {
                    Logger.error(TAG, "refreshConfigAsync: 读取配置失败，保留默认（功能可用）", e)
                    null
                }
                // 异常时不覆盖旧配置
                if (configTuple == null) {
                    return@launch
                }
                configReadOk = true
                // Committed before the stale check below; copy keeps the old uid and revision, so
                // these values cannot enable the feature for a new account by themselves.
                config = config.copy(
                    appConfigEnabled = configTuple.first,
                    floatLimit = configTuple.second,
                    maxActiveWebView = configTuple.third
                )
                FloatKeepAliveMatcher.onConfigUpdated()
                Logger.info(TAG, "refreshConfigAsync: $config")
                val abTarget = try {
                    withContext(Dispatchers.IO) {
                        try {
                            val abConfig = ComponentRegistry.instance().abTestService()
                                .abTarget(true, ABTestType.SCENE_FLOATER_WEB_FLOAT_SW, true)
                            // Blocks this IO thread for up to 2000 ms waiting for the AB target.
                            abConfig.s1(2000L, TimeUnit.MILLISECONDS).f()
                        } catch (e: NoSuchElementException) {
                            Logger.error(TAG, "refreshConfigAsync: ABTest流为空，沿用兜底(off)", e)
                            null
                        } catch (e: RuntimeException) {
                            // 超时/中断被包装为RuntimeException，按cause区分
                            if (e.cause is TimeoutException) {
                                Logger.warn(TAG, "refreshConfigAsync: 读取ABTest超时(2s)，沿用兜底(off)")
                            } else if (e.cause is InterruptedException) {
                                // Restores the interrupt flag that was cleared when the exception
                                // was thrown.
                                Thread.currentThread().interrupt()
                                Logger.error(TAG, "refreshConfigAsync: 读取ABTest被中断，沿用兜底(off)", e.cause ?: e)
                            } else {
                                Logger.error(TAG, "refreshConfigAsync: 读取ABTest运行时异常，沿用兜底(off)", e)
                            }
                            null
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger.error(TAG, "refreshConfigAsync: 读取ABTest调度异常，沿用兜底(off)", e)
                    null
                }
                val target = when {
                    abTarget.isNullOrBlank() -> "off"
                    else -> abTarget
                }
                // The match is exact, so "ON" or "true" leave the feature off.
                val abEnabled = target == "on"
                // The account changed during the reads; the result is dropped and the finally
                // block starts a fresh refresh.
                if (revision != accountRevision.get() || uid != FloatWebEntryStore.currentUid()) {
                    return@launch
                }
                config = config.copy(
                    uid = uid,
                    accountRevision = revision,
                    abEnabled = abEnabled
                )
                Logger.info(
                    TAG,
                    "refreshConfigAsync: uid=$uid, byUser=${true}, abTarget=$abTarget, appConfigEnabled=${config.appConfigEnabled}, remoteEnabled=${config.isEnabled}, config=$config"
                )
            } finally {
                // Runs on every exit path, including the early returns above.
                withContext(Dispatchers.Main) {
                    // Cleared before the possible recursive call, otherwise that call's
                    // compareAndSet would fail and skip.
                    refreshInFlight.set(false)
                    if (revision == accountRevision.get() && uid == FloatWebEntryStore.currentUid()) {
                        FloatWebFloatManager.refreshHostLayer()
                    } else {
                        refreshAsync()
                    }
                }
            }
        }
    }
}

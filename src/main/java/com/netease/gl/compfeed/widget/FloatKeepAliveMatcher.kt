/*
 * Decides whether a page url should be kept alive by matching it against a list of url patterns.
 * refreshAsync reads the list from app config on a background IO coroutine and stores the result
 * in the volatile patterns field. shouldKeepAlive reads that stored list. Until a refresh has
 * stored one, it uses built-in prefixes, and which prefixes depends on the test-environment flag.
 */
package com.netease.gl.compfeed.widget

import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 浮窗保活白名单匹配器（远端配置 + 内置兜底）。
 *
 * 数据来源：
 * - 主数据源：应用配置 [331] 的 `webFloatKeepAliveDomainList`，由 [refreshAsync]
 *   异步读取，过滤后作为匹配模式。
 * - 兜底：未下发或读取失败时使用 [resolvePrefixes]，即测试环境使用
 *   INTERNAL_PREFIXES + EXTERNAL_PREFIXES，正式环境仅使用 EXTERNAL_PREFIXES。
 *
 * [shouldKeepAlive] 用于判定 url 是否命中保活白名单。
 */
object FloatKeepAliveMatcher {

    private const val TAG = "FloatKeepAliveMatcher"

    // 保活白名单：内置兜底。INTERNAL_PREFIXES 仅在测试环境生效
    private val INTERNAL_PREFIXES = listOf(
        "https://act-test.dev.games.example/wp/minigame/",
        "https://act-prev.dev.games.example/wp/minigame/",
        "https://act.dev.games.example/wp/minigame/",
        "https://wp-test.dev.games.example/minigame/",
        "https://wp-prev.dev.games.example/minigame/",
        "https://wp.dev.games.example/minigame/",
    )

    private val EXTERNAL_PREFIXES = listOf(
        "https://act-test.games.example/wp/minigame/",
        "https://act-prev.games.example/wp/minigame/",
        "https://act.games.example/wp/minigame/",
        "https://wp-test.games.example/minigame/",
        "https://wp-prev.games.example/minigame/",
        "https://wp.games.example/minigame/"
    )

    // 已生效的白名单。refreshAsync 成功/兜底后更新；shouldKeepAlive 读取此快照。
    @Volatile
    private var patterns: List<String>? = null

    // 上次 refreshAsync 是否拿到远端下发的保活列表（过滤后列表为空也算 true）。
    @Volatile
    private var hasRemoteConfig: Boolean = false

    // 独立的 IO scope，SupervisorJob 保证单个失败不影响后续
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Test builds get both built-in lists (12 prefixes), while production gets only the 6 external
     * ones.
     */
    private fun resolvePrefixes(): List<String> =
        if (queryTestEnvironment()) (INTERNAL_PREFIXES + EXTERNAL_PREFIXES) else EXTERNAL_PREFIXES

    private fun queryTestEnvironment(): Boolean =
        try {
            ComponentRegistry.appInfoService().buildConfigHelper().isTest
        } catch (e: RuntimeException) {
            Logger.w(TAG, "isTestEnvironment: 读取环境标志失败，按正式环境处理", e)
            // Only RuntimeException is caught; in that case the build counts as production, so
            // only external prefixes apply.
            false
        }

    /**
     * 后台异步刷新保活白名单。
     * 远端配置缺失或读取失败时使用内置兜底。
     */
    fun refreshAsync() {
        // Each call starts its own coroutine, so overlapping refreshes race and whichever finishes
        // last sets patterns.
        ioScope.launch {
            val domainList = try {
                withContext(Dispatchers.IO) {
                    val entity = ComponentRegistry.configService()
                        .appConfigStore()
                        .getAppConfig(ContextProvider.getGlobalContext(), 331)
                    entity?.getExt()?.webFloatKeepAliveDomainList
                }
            } catch (e: RuntimeException) {
                Logger.w(TAG, "refreshAsync: 读取保活判定配置失败，保留内置兜底", e)
                // A null here takes the same built-in fallback path as a config that carries no
                // list.
                null
            }
            // Null entries are dropped, the rest are trimmed, and any entry without "http" is
            // discarded; a list of one null, one plain word and one space-padded http url yields
            // just the trimmed url.
            val filtered = domainList?.mapNotNull { it?.trim() }?.filter { it.contains("http") }
            if (filtered == null) {
                val fallback = resolvePrefixes()
                patterns = fallback
                hasRemoteConfig = false
                Logger.i(
                    TAG,
                    "refreshAsync: 未下发保活列表，使用内置兜底 ${fallback.size} 条（isTest=${queryTestEnvironment()}）"
                )
                return@launch
            }
            // An empty filtered list is still stored as non-null, so every url misses until the
            // next refresh instead of using built-in prefixes.
            patterns = filtered
            hasRemoteConfig = true
            Logger.i(TAG, "refreshAsync: 生效 ${filtered.size} 条")
        }
    }

    /**
     * 判断 url 是否命中保活白名单。命中规则：去掉 fragment 后的 url 包含任一模式。
     */
    fun shouldKeepAlive(currentUrl: String?): Boolean {
        val url = currentUrl?.trim().orEmpty()
        if (url.isEmpty()) {
            return false
        }
        // Everything from the first '#' is dropped; a url with no '#' is kept whole.
        val normalized = url.substringBefore('#')
        // refreshAsync 尚未生效时使用内置兜底
        val list = patterns ?: resolvePrefixes()
        // This is a substring match, not a prefix match, so a pattern that appears anywhere in the
        // url, such as inside a query parameter, also counts as a hit.
        val hit = list.any { normalized.contains(it) }
        Logger.i(TAG, "shouldKeepAlive: url=$normalized, hit=$hit")
        return hit
    }
}

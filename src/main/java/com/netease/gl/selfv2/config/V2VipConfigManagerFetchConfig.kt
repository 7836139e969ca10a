/*
 * Resolves the page style config from the cache first, falling back to an API request and then to
 * a built-in default. This function never returns null.
 */
package com.netease.gl.selfv2.config

import com.netease.gl.app.AppServiceLocator
import com.netease.gl.glbase.util.log.Logger

/** 获取我的页样式配置：优先读取缓存，否则请求接口后重新读取缓存，仍无数据时使用默认配置。 */
internal suspend fun fetchConfig(): AutoplayDismissRecord {
    // 优先读取缓存
    val cachedVipPageStyleConfig: AutoplayDismissRecord? = AppServiceLocator
        .services()
        .configCache()
        .getConfig(
            "VIP_APP_MY_PAGE_STYLE_CONFIG",
            V2VipConfigManager.configType
        )
    // A cache hit returns at once, without a network request.
    if (cachedVipPageStyleConfig != null) {
        return cachedVipPageStyleConfig
    }

    // 本地缓存无数据，通过接口请求
    Logger.info("V2VipConfigManager", "本地缓存无数据，通过接口请求")

    // Errors are logged in the handler passed to X. The result of this chain is discarded, and the
    // cache is read again below.
    AppServiceLocator
        .services()
        .configApi()
        .requestConfigs(listOf("VIP_APP_MY_PAGE_STYLE_CONFIG"))
        .X { e: Throwable ->
            Logger.error(
                "V2VipConfigManager",
                "接口请求静态配置失败: " + e.message,
                e
            )
        }
        .O0 { false }.f()

    // 重新读取缓存，仍无数据则使用默认配置
    return AppServiceLocator.services().configCache().getConfig("VIP_APP_MY_PAGE_STYLE_CONFIG", V2VipConfigManager.configType)
        ?: AutoplayDismissRecord.defaultConfig()
}

/*
 * Decides whether alert ad dialogs on the discovery and square pages have reached their daily
 * caps. The limits are loaded once from a config-center entry whose extString is JSON, and any
 * failure falls back to LimitConfigEntity defaults. Counts come from home-repo setting blocks
 * parsed as GLAdCount, which holds a count and a timestamp. A count applies only when its
 * timestamp falls on today, so earlier days read as 0 without any reset. The public checks combine
 * a global total, a per-page total and, for squares, a per-square count, and any one that is
 * reached blocks the dialog.
 */
package com.netease.gl.compfeed.ad

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.GLAdCount
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import org.json.JSONObject

/**
 * 广告弹窗频次限制管理类
 * 职责：统一管理广告弹窗（发现页、广场页）的频次限制逻辑
 */
object AdDialogFrequencyLimitHelper {

    // 懒加载的限制实体（只加载一次）
    private val mLimitEntity: LimitConfigEntity
        get() = mLimitEntityDelegate.value

    // 委托：仅第一次访问时执行 loadLimitEntity()
    private val mLimitEntityDelegate = lazy {
        // This runs on the first read of limitEntity. The result is cached for the life of the
        // process, so later config changes are not re-read.
        loadLimitEntity()
    }

    // ==================== 配置 Key 定义 ====================
    object ConfigKeys {
        const val CONFIG_NAME = ""

        // 发现页配置
        const val AD_DIALOG_COUNT = ""
        const val DISCOVERY_DAILY_LIMIT = ""

        // 广场页配置
        const val AD_DIALOG_COUNT_BY_SQUARE = ""
        const val SQUARE_DAILY_TOTAL_LIMIT = ""
        const val SQUARE_DAILY_LIMIT = ""

        // 全局配置
        const val TOTAL_DAILY_LIMIT = ""
        const val DISCOVERY_AD_COUNT = ""
    }

    /**
     * 从配置中心加载限制实体
     */
    private fun loadLimitEntity(): LimitConfigEntity = try {
        val config = Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(AppProfile.getContext(), 0x106)
        // If the config, its item list or a matching item is null, the default entity is used.
        val item = config?.itemList?.firstOrNull { it.name == Util.d("") }
        item?.parseLimitConfig() ?: LimitConfigEntity()
    } catch (e: Exception) {
        // Because lazy caches this result, defaults returned after an exception stay in force for
        // the whole process.
        LimitConfigEntity()
    }

    /**
     * 解析配置项为实体
     */
    private fun AppConfigEntity.parseLimitConfig(): LimitConfigEntity = try {
        // An extString that is not valid JSON throws here, and the catch below returns defaults
        // for all four limits.
        val json = JSONObject(extString)
        LimitConfigEntity().apply {
            discoveryDailyLimit =
                json.optString(Util.d(""), Util.d("")).toIntOrNull() ?: 1
            squareDailyTotalLimit =
                json.optString(Util.d(""), Util.d("")).toIntOrNull() ?: 1
            squareDailyLimit =
                json.optString(Util.d(""), Util.d("")).toIntOrNull() ?: 1
            totalDailyLimit =
                json.optString(Util.d(""), Util.d("")).toIntOrNull() ?: 1
        }
    } catch (e: Exception) {
        LimitConfigEntity()
    }

    // ==================== 对外方法 ====================

    val limitEntity: LimitConfigEntity
        get() = mLimitEntity

    /**
     * 发现页告警广告弹窗是否达到每日限制
     */
    fun isDiscoveryAlertAdDailyLimit(): Boolean {
        // The global total is checked first, and || skips the discovery count once it returns
        // true.
        return isTotalDailyLimit() || isDiscoveryDailyLimit()
    }

    /**
     * 广场页告警广告弹窗是否达到每日限制
     */
    fun isSquareAlertAdDailyLimit(squareId: String): Boolean {
        // The checks run from broadest to narrowest, and the first one that is reached ends the
        // evaluation.
        if (isTotalDailyLimit()) return true
        if (isSquareDailyTotalLimit()) return true
        if (isSquareDailyLimit(squareId)) return true
        return false
    }

    /**
     * 发现页单日总限制
     */
    private fun isDiscoveryDailyLimit(): Boolean =
        isAdCountLimitReached(Util.d(""), limitEntity.discoveryDailyLimit)

    /**
     * 广场页单日单广场限制
     */
    private fun isSquareDailyLimit(squareId: String): Boolean =
        isAdCountLimitReached(
            Util.d("") + squareId,
            limitEntity.squareDailyLimit
        )

    /**
     * 广场页单日总限制
     */
    private fun isSquareDailyTotalLimit(): Boolean =
        isAdCountLimitReached(Util.d(""), limitEntity.squareDailyTotalLimit)

    /**
     * 全局单日总限制
     */
    private fun isTotalDailyLimit(): Boolean =
        getTotalAdCount(Util.d(""), Util.d("")) >=
                limitEntity.totalDailyLimit

    // ==================== 公共工具方法 ====================

    /**
     * 检查指定 key 的计数是否达到限制
     */
    private fun isAdCountLimitReached(settingKey: String, limit: Int): Boolean {
        // With no repo available, the limit counts as reached, so the dialog is suppressed.
        val repo = RepoHelper.getHomeRepo() ?: return true
        return try {
            // A missing block becomes a zero count stamped now. For example, a count of 2 from
            // today with a limit of 2 is reached, while a count of 5 from yesterday counts as 0.
            val adCount = JsonUtil.fromJson(
                repo.querySettingBlock(settingKey),
                GLAdCount::class.java
            ) ?: GLAdCount(0, System.currentTimeMillis())
            (if (TimeUtil.isSameDay(System.currentTimeMillis(), adCount.time)) adCount.count else 0) >= limit
        } catch (e: Exception) {
            true   // 异常时默认已达到限制，保守策略
        }
    }

    /**
     * 获取总广告次数（累加多个 key 的值）
     */
    private fun getTotalAdCount(vararg settingKeys: String): Int {
        // Int.MAX_VALUE is at least any limit, so with no repo isTotalDailyLimit returns true.
        val repo = RepoHelper.getHomeRepo() ?: return Int.MAX_VALUE
        // A single timestamp is taken so that every key is compared against the same day.
        val timeStamp = System.currentTimeMillis()
        // Only today's counts are summed: key A with 2 from today and key B with 3 from yesterday
        // give 2.
        return settingKeys.sumOf { key ->
            try {
                val adCount = JsonUtil.fromJson(repo.querySettingBlock(key), GLAdCount::class.java)
                if (adCount != null && TimeUtil.isSameDay(timeStamp, adCount.time))
                    adCount.count
                else 0
            } catch (e: Exception) {
                // A key that fails to parse adds 0 here, unlike isAdCountLimitReached, which
                // treats a failure as reached.
                0
            }
        }
    }
}

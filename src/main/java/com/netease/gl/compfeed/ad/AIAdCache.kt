/*
 * Keeps ad material in memory per square and per logged-in user, and stores each ad's last show
 * time in shared preferences so a cooldown can be enforced across restarts. put, get and clear all
 * use one concurrent map whose key joins the square id with the uid read at call time. canShowAd
 * reads the timestamp that recordShowTime writes, so the two must build the preference key the
 * same way. Both use server time, so elapsed time is always measured on one clock.
 */
package com.netease.gl.compfeed.ad

import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem
import com.netease.gl.servicenet.http.ServerTimeManager
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap

/**
 * AI广告内存缓存
 *
 * 缓存key包含userId，不同账号互不影响
 * canShowAd支持CD控制（cdDays<=0时取默认3天）
 */
object AIAdCache {
    /**
     * Entries live only while the process runs. They are never evicted per user; only clear
     * removes them.
     */
    private val cache = ConcurrentHashMap<String, MaterialItem>()

    // 未登录态使用的userId标识
    const val DEFAULT_UID_FOR_AI_AD = ""

    // 默认冷却天数
    const val DEFAULT_CD_DAYS = 3

    private const val PREF_PREFIX_AD_SHOW_TIME = ""

    /**
     * The uid is read on every call, so after an account switch, get misses material that was put
     * under the previous uid.
     */
    private fun getCacheKey(squareId: String): String = squareId + "" + getUid()

    /**
     * 获取当前用户ID（未登录返回固定标识）
     */
    fun getUid(): String = RepoHelper.getUid() ?: Util.d("")

    /**
     * 缓存广告物料
     */
    fun put(squareId: String, material: MaterialItem) {
        cache[getCacheKey(squareId)] = material
    }

    /**
     * 获取缓存的广告物料
     */
    fun get(squareId: String): MaterialItem? {
        return cache[getCacheKey(squareId)]
    }

    /**
     * 判断是否可以展示广告
     *
     * 规则1：距上次展示已满cdDays天（cdDays<=0时取默认3天）则可展示
     * 规则2：excludeToday为true且上次展示在同一天时也可展示
     *
     * 存储value：上次展示的毫秒时间戳（服务器时间）
     */
    fun canShowAd(squareId: String, scene: String, cdDays: Int, excludeToday: Boolean = false): Boolean {
        // For example, cdDays of 0 or -2 becomes 3, and 7 stays 7.
        val effectiveCd = if (cdDays <= 0) DEFAULT_CD_DAYS else cdDays
        val uid = getUid()
        // This key must match the one built in recordShowTime, or canShowAd never sees the
        // recorded show times.
        val showKey = Util.d("") + squareId + "" + uid + "" + scene
        // The default of 0 means nothing was recorded, and the next check treats that as never
        // shown.
        val lastShowTime = GlSharePreferencesUtil.getLong(showKey, 0)

        // 从未展示过
        if (lastShowTime == 0L) return true

        val currentTime = ServerTimeManager.getServerTimestamp()
        val isSameDay = TimeUtil.isSameDay(lastShowTime, currentTime)
        // Whole days come from integer division. After 71 hours this gives 2, so with a cooldown
        // of 3 the ad stays blocked until a full 72 hours pass.
        val daysSinceLastShow = (currentTime - lastShowTime) / (24 * 60 * 60 * 1000)

        // 规则1：已满cdDays天
        if (daysSinceLastShow >= effectiveCd) return true

        // 规则2：同天且排除当天
        return isSameDay && excludeToday
    }

    /**
     * 记录展示时间
     */
    fun recordShowTime(squareId: String, scene: String) {
        val uid = getUid()
        val showKey = Util.d("") + squareId + "" + uid + "" + scene
        // Each call overwrites the previous time, so the cooldown always counts from the most
        // recent show.
        GlSharePreferencesUtil.putLong(showKey, ServerTimeManager.getServerTimestamp())
    }

    /**
     * 清空缓存
     */
    fun clear() {
        // This clears only the in-memory materials; show times in preferences survive, so
        // cooldowns still apply.
        cache.clear()
    }
}

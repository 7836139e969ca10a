/*
 * Counts how often strategies were shown to one user on one calendar day, and persists the count
 * as JSON in the storage component's preferences under a per-user key. load returns the stored
 * record only when its date is today; otherwise it returns a fresh empty record, so counts restart
 * at the first load after the day changes. Callers check hasDailyQuota and hasTabQuota and call
 * recordShow on a display. They then call save to persist, because recordShow alone changes only
 * the in-memory object.
 */
package com.netease.gl.compfeed.strategy

import com.netease.gl.compfeed.component.ComponentRegistry
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 按天统计的策略展示记录。
 * shownStrategyIds 记录已展示过的 strategyId。
 */
internal data class TabStrategyRecord(
    val date: String,
    var dailyShowCount: Int = 0,
    val tabShowCountMap: MutableMap<String, Int> = mutableMapOf(),
    var lastShowTime: Long = 0L,
    val shownStrategyIds: MutableSet<String> = mutableSetOf(),
) {
    /**
     * Strict comparison: with userTotalMaxCount 3, a count of 3 leaves no quota.
     */
    fun hasDailyQuota(config: TabStrategyConfig): Boolean =
        dailyShowCount < config.userTotalMaxCount

    /**
     * A tab missing from the map counts as 0. Example: with getTabMaxCount 2 and one recorded
     * show, 1 < 2 leaves quota.
     */
    fun hasTabQuota(tabId: String, config: TabStrategyConfig): Boolean =
        (tabShowCountMap[tabId] ?: 0) < config.getTabMaxCount(tabId)

    /**
     * Compares formatted day strings, so the day boundary follows the device's default time zone.
     */
    fun isToday(): Boolean = date == getToday()

    /** 一次展示落账:日计数 +1、tab 计数 +1、lastShowTime=now、strategyId 入去重集。 */
    fun recordShow(tabId: String, strategyId: String) {
        dailyShowCount++
        tabShowCountMap[tabId] = (tabShowCountMap[tabId] ?: 0) + 1
        // Uses wall-clock time, so a manual clock change moves this value.
        lastShowTime = System.currentTimeMillis()
        // A repeated strategyId leaves the set unchanged, while both counters still increase.
        shownStrategyIds.add(strategyId)
    }

    fun toJson(): JSONObject {
        return JSONObject().apply {
            put(KEY_DATE, date)
            put(KEY_DAILY_SHOW_COUNT, dailyShowCount)
            // toMap copies the map before JSONObject wraps it.
            put(KEY_TAB_SHOW_COUNT_MAP, JSONObject(tabShowCountMap.toMap()))
            put(KEY_LAST_SHOW_TIME, lastShowTime)
            put(KEY_SHOWN_STRATEGY_IDS, JSONArray(shownStrategyIds.toList()))
        }
    }

    companion object {
        private const val KEY_PREFIX = "tab_strategy_record_"
        private const val KEY_DATE = "date"
        private const val KEY_DAILY_SHOW_COUNT = "daily_show_count"
        private const val KEY_TAB_SHOW_COUNT_MAP = "tab_show_count_map"
        private const val KEY_LAST_SHOW_TIME = "last_show_time"
        private const val KEY_SHOWN_STRATEGY_IDS = "shown_strategy_ids"

        /**
         * The default locale is read once, when the companion is initialised.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        private fun getToday(): String = DATE_FORMAT.format(Date())

        fun createEmpty(): TabStrategyRecord = TabStrategyRecord(date = getToday())

        fun fromJson(json: JSONObject?): TabStrategyRecord? {
            if (json == null) return null
            return try {
                val tabMap = mutableMapOf<String, Int>()
                // A tab entry that is not an integer is read as 0 by optInt rather than rejected.
                json.optJSONObject(KEY_TAB_SHOW_COUNT_MAP)?.let { tabJson ->
                    tabJson.keys().forEach { key ->
                        tabMap[key] = tabJson.optInt(key, 0)
                    }
                }
                val ids = mutableSetOf<String>()
                json.optJSONArray(KEY_SHOWN_STRATEGY_IDS)?.let { arr ->
                    for (i in 0 until arr.length()) ids.add(arr.optString(i, ""))
                }
                // Missing fields fall back to defaults, so partial JSON still yields a record;
                // only an exception yields null.
                TabStrategyRecord(
                    date = json.optString(KEY_DATE, ""),
                    dailyShowCount = json.optInt(KEY_DAILY_SHOW_COUNT, 0),
                    tabShowCountMap = tabMap,
                    lastShowTime = json.optLong(KEY_LAST_SHOW_TIME, 0L),
                    shownStrategyIds = ids,
                )
            } catch (e: Exception) {
                null
            }
        }

        fun load(userId: String): TabStrategyRecord {
            val json = ComponentRegistry.storageComponent().preferences()
                .getString(KEY_PREFIX + userId, "")
            // Empty or unparsable stored text is treated the same as no record.
            val record = if (json.isNullOrEmpty()) null else try {
                fromJson(JSONObject(json))
            } catch (e: Exception) {
                null
            }
            // A record from any other day is discarded whole, including shownStrategyIds.
            return if (record != null && record.isToday()) record else createEmpty()
        }

        fun save(userId: String, record: TabStrategyRecord) {
            // Writes under the same prefix-plus-userId key that load reads, with the record's own
            // date rather than today's.
            ComponentRegistry.storageComponent().preferences()
                .putString(KEY_PREFIX + userId, record.toJson().toString())
        }
    }
}

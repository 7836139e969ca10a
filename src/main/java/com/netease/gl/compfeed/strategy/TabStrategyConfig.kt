/*
 * Holds per-user limits on how many tab strategies may be shown and how long a data query may
 * take, built from the JSON ext string of an AppConfigEntity. fromConfigEntity parses that string
 * and falls back to the constructor default for each missing field. If the string is null, empty
 * or not valid JSON, every field takes its default. getTabMaxCount and requestTimeoutMs then read
 * the parsed values.
 */
package com.netease.gl.compfeed.strategy

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import org.json.JSONException
import org.json.JSONObject

/**
 * With no arguments every field takes its default, so the default 2.5 s query limit gives
 * requestTimeoutMs = (2.5 * 1000).toLong() = 2500. Any fraction of a millisecond is cut off.
 */
data class TabStrategyConfig(
    val userTotalMaxCount: Int = DEFAULT_TOTAL_MAX_COUNT,
    val userTab2MaxCount: Int = DEFAULT_TAB_MAX_COUNT,
    val userTab3MaxCount: Int = DEFAULT_TAB_MAX_COUNT,
    val userTab5MaxCount: Int = DEFAULT_TAB_MAX_COUNT,
    val dataQueryMaxSec: Double = DEFAULT_QUERY_MAX_SEC
) {
    /**
     * 请求超时时间（毫秒），等于 dataQueryMaxSec * 1000
     */
    val requestTimeoutMs: Long
        get() = (dataQueryMaxSec * 1000).toLong()

    /**
     * The tab id is compared with strings produced by Util.d, and the first matching branch wins.
     * An id that matches none of the three gets DEFAULT_TAB_MAX_COUNT, which is 1.
     */
    fun getTabMaxCount(tabId: String): Int {
        return when (tabId) {
            Util.d("") -> userTab2MaxCount
            Util.d("") -> userTab3MaxCount
            Util.d("") -> userTab5MaxCount
            else -> DEFAULT_TAB_MAX_COUNT
        }
    }

    companion object {
        private const val DEFAULT_TOTAL_MAX_COUNT = 3
        private const val DEFAULT_TAB_MAX_COUNT = 1
        private const val DEFAULT_QUERY_MAX_SEC = 2.5

        // AppConfigEntity.ext JSON 中的 key
        private const val KEY_USER_TOTAL_MAX_COUNT = "user_total_max_count"
        private const val KEY_USER_TAB2_MAX_COUNT = "user_tab2_max_count"
        private const val KEY_USER_TAB3_MAX_COUNT = "user_tab3_max_count"
        private const val KEY_USER_TAB5_MAX_COUNT = "user_tab5_max_count"
        private const val KEY_DATA_QUERY_MAX_SEC = "data_query_max_sec"

        /**
         * A null entity, or a null or empty ext, returns the defaults: 3 in total, 1 per tab and
         * 2.5 s. A JSONException from malformed text is caught and also returns the defaults.
         */
        fun fromConfigEntity(entity: AppConfigEntity?): TabStrategyConfig {
            val ext = entity?.extString
            if (ext.isNullOrEmpty()) return TabStrategyConfig()
            return try {
                val json = JSONObject(ext)
                TabStrategyConfig(
                    userTotalMaxCount = json.optInt(Util.d(""), DEFAULT_TOTAL_MAX_COUNT),
                    userTab2MaxCount = json.optInt(Util.d(""), DEFAULT_TAB_MAX_COUNT),
                    userTab3MaxCount = json.optInt(Util.d(""), DEFAULT_TAB_MAX_COUNT),
                    userTab5MaxCount = json.optInt(Util.d(""), DEFAULT_TAB_MAX_COUNT),
                    dataQueryMaxSec = json.optDouble(Util.d(""), DEFAULT_QUERY_MAX_SEC)
                )
            } catch (e: JSONException) {
                TabStrategyConfig()
            }
        }
    }
}

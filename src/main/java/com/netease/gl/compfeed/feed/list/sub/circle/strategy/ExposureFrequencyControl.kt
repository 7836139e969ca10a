/*
 * Counts unqualified exposures for each user and square in a stored JSON map from date to count,
 * and sums only the days inside a rolling window. recordUnqualified loads the map, adds one to
 * today's count, writes the map back and returns the window total. getTotalUnqualified only reads,
 * and clearRecords empties the stored key. Loading drops dates outside the window, so each record
 * call also prunes old days from storage.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.strategy

import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * 曝光次数频控：记录每个圈子（squareId + uid）的不合格次数。
 *
 * 数据按日期聚合，pref 仅保留最近 windowDays 天的分项。
 */
object ExposureFrequencyControl {

    private const val KEY_PREFIX = "exposure_exit_record_"
    /**
     * Today's key and the window keys use this one pattern, so the stored dates and the window
     * dates can match.
     */
    private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private const val TAG = "CommunityLiveCard"

    fun recordUnqualified(squareId: String?, windowDays: Int): Int {
        // A null or empty id, or a window of zero or less, returns 0 without reading or writing
        // storage.
        if (squareId.isNullOrEmpty() || windowDays <= 0) return 0
        val map = loadRecords(squareId, windowDays)
        val today = todayKey()
        val count = map[today] ?: 0
        // For example, if the loaded map is {today=2, yesterday=1}, today becomes 3 and the
        // returned total is 4.
        map[today] = count + 1
        // The map holds only in-window days, so saving it removes older dates from the stored
        // JSON.
        saveRecords(squareId, map)
        val total = map.values.sum()
        Logger.info(TAG, "[FreqCtrl] recordUnqualified squareId=$squareId today=$today total=$total map=$map")
        return total
    }

    fun getTotalUnqualified(squareId: String?, windowDays: Int): Int {
        if (squareId.isNullOrEmpty() || windowDays <= 0) return 0
        return loadRecords(squareId, windowDays).values.sum()
    }

    fun clearRecords(squareId: String?) {
        if (squareId.isNullOrEmpty()) return
        ComponentRegistry.dataService().cacher().put(buildRecordKey(squareId), null)
        Logger.info(TAG, "[FreqCtrl] clear squareId=$squareId")
    }

    private fun loadRecords(squareId: String, windowDays: Int): MutableMap<String, Int> {
        val cacher = ComponentRegistry.dataService().cacher()
        val raw = cacher.getString(buildRecordKey(squareId), "")
        val map = mutableMapOf<String, Int>()
        // No stored record gives an empty map, so the first record call starts today's count at 1.
        if (raw.isNullOrEmpty()) return map
        try {
            val json = JSONObject(raw)
            val validKeys = recentDateKeys(windowDays)
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Dates outside the window are skipped, and a non-numeric value counts as 0.
                if (key in validKeys) map[key] = json.optInt(key, 0)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "[FreqCtrl] load parse failed squareId=$squareId", e)
        }
        return map
    }

    private fun recentDateKeys(windowDays: Int): Set<String> {
        val keys = mutableSetOf<String>()
        val now = System.currentTimeMillis()
        for (i in 0 until windowDays) {
            // For example, a windowDays of 3 gives today, yesterday and the day before, found by
            // subtracting whole 24-hour spans from the current time.
            keys += DATE_FORMAT.format(Date(now - i * 86_400_000L))
        }
        return keys
    }

    private fun saveRecords(squareId: String, map: Map<String, Int>) {
        val json = JSONObject()
        map.forEach { (k, v) -> json.put(k, v) }
        ComponentRegistry.dataService().cacher().putString(buildRecordKey(squareId), json.toString())
    }

    private fun buildRecordKey(squareId: String): String {
        // With no uid, the key still holds the prefix, an empty uid and then the squareId.
        val uid = RepoHelper.getUid() ?: ""
        return "$KEY_PREFIX${uid}_$squareId"
    }

    private fun todayKey(): String = DATE_FORMAT.format(Date())
}

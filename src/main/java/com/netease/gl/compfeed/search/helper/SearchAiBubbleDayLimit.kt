/*
 * Caps how often the AI bubble shows per uid per day, keeping one preference string per uid.
 * canShow and markShown both parse it through readStamp and compare its date with today's local
 * date. Both are synchronized on the object, so the read and the following write in markShown
 * never interleave with another call.
 */
package com.netease.gl.compfeed.search.helper

import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.util.log.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 按 uid 记录 AI 气泡每日展示次数，用于限制每日展示上限。
 * 记录格式为 "yyyyMMdd:次数"。
 */
object SearchAiBubbleDayLimit {

    private const val TAG = "SearchAiBubbleDayLimit"
    private const val KEY_PREFIX = "search_ai_bubble_day_"
    private const val STAMP_PATTERN = "yyyyMMdd"

    private val dateFormat = SimpleDateFormat(STAMP_PATTERN, Locale.getDefault())

    private fun buildKey(uid: String) = KEY_PREFIX + uid

    private fun readStamp(uid: String): Pair<String, Int> {
        val record = ComponentRegistry.storageService().preferences().getString(buildKey(uid), "") ?: ""
        val separator = record.indexOf(':')
        // Covers a missing record, no colon, or an empty date; each reads as nothing shown yet.
        if (separator <= 0) {
            return "" to 0
        }
        val stamp = record.substring(0, separator)
        // A non-numeric count reads as 0.
        val count = record.substring(separator + 1).toIntOrNull() ?: 0
        return stamp to count
    }

    private fun today(): String = dateFormat.format(Calendar.getInstance().time)

    /** 今日展示次数未达上限时返回 true；读取失败时也返回 true */
    @Synchronized
    fun canShow(uid: String, limit: Int): Boolean {
        // A limit of zero or less blocks showing outright.
        if (limit <= 0) return false
        val today = today()
        return try {
            val (stamp, count) = readStamp(uid)
            // With limit 2, a record for today with count 1 gives true, count 2 gives false, and
            // any other date gives true.
            if (stamp == today) count < limit else true
        } catch (e: Exception) {
            Logger.error(TAG, "canShow failed, uid=$uid", e)
            true
        }
    }

    /** 记录一次展示：同一天累加次数，跨天则从 1 重新计数 */
    @Synchronized
    fun markShown(uid: String) {
        val today = today()
        try {
            val (stamp, count) = readStamp(uid)
            val next = if (stamp == today) count + 1 else 1
            ComponentRegistry.storageService().preferences().putString(buildKey(uid), "$today:$next")
        } catch (e: Exception) {
            Logger.error(TAG, "markShown failed, uid=$uid", e)
        }
    }
}

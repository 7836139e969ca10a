/*
 * Turns a millisecond timestamp into a short Chinese relative label, chosen by time elapsed since
 * now. Under a day it shows hours, under a week it shows days, under a year in the same calendar
 * year it shows month-day, and otherwise year-month.
 */
package com.netease.gl.compfeed.feed.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object FeedTimeFormatter {

    /**
     * 格式化相对时间
     * @param createTime 时间戳（毫秒）
     */
    fun formatRelativeTime(createTime: Long): String {
        val now = System.currentTimeMillis()
        // A future createTime gives a negative diff and lands in the first branch. For example, 30
        // minutes ahead gives 0 hours, which shows 刚刚.
        val diff = now - createTime

        val hour = 3600 * 1000L          // 1小时（毫秒）
        val day = 24 * hour              // 1天（毫秒）
        val week = 7 * day               // 1周（毫秒）
        val year = 365 * day             // 1年（毫秒）

        // Compares calendar years in the default time zone, independently of the 365-day
        // threshold.
        val sameYear = Calendar.getInstance()
            .get(Calendar.YEAR) ==
                Calendar.getInstance()
                    .apply { timeInMillis = createTime }
                    .get(Calendar.YEAR)

        return when {
            // 1. X小时前 / 刚刚
            diff < day -> {
                // Integer division truncates: 59 minutes gives 0, and 5h50m gives 5.
                val hours = (diff / hour).toInt()
                if (hours == 0) "刚刚" else "${hours}小时前"
            }

            // 2. X天前
            diff < week -> {
                val days = (diff / day).toInt()
                "${days}天前"
            }

            // 3. 月-日（同年）
            diff < year && sameYear -> {
                val sdf = SimpleDateFormat("MM-dd", Locale.getDefault())
                sdf.format(Date(createTime))
            }

            // 4. 年-月
            else -> {
                val sdf = SimpleDateFormat("yyyy-MM", Locale.getDefault())
                sdf.format(Date(createTime))
            }
        }
    }
}

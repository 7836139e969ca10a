/*
 * Turns a creation time in milliseconds into a feed label: elapsed hours when under a day, elapsed
 * days when under a week, and otherwise the creation date formatted with the default locale.
 */
package com.netease.gl.compfeed.feed.util

import com.netease.xcrash.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object FeedTimeFormatUtil {
    fun formatFeedTime(createTime: Long): String {
        val delTime = System.currentTimeMillis() - createTime

        val minuteToMill = 60 * 1000L
        val hourToMill = 60 * minuteToMill
        val dayToMill = 24 * hourToMill
        val weekToMill = 7 * dayToMill
        val yearToMill = 365 * dayToMill

        val nowCalendar = Calendar.getInstance()
        val createCalendar = Calendar.getInstance()
        createCalendar.timeInMillis = createTime
        val isCurrentYear = nowCalendar.get(Calendar.YEAR) == createCalendar.get(Calendar.YEAR)

        return when {
            delTime < dayToMill -> {
                // Integer division truncates, so 3.5 hours gives 3, and anything under an hour
                // gives 0, which takes the first label.
                val hourGap = (delTime / hourToMill).toInt()
                if (hourGap == 0) "${Util.d("")}" else "$hourGap${Util.d("")}"
            }
            delTime < weekToMill -> {
                "${(delTime / dayToMill).toInt()}${Util.d("")}"
            }
            // Requires both under 365 days and the same calendar year, so a post from 40 days ago
            // but last December falls to the else branch.
            delTime < yearToMill && isCurrentYear -> {
                val format = SimpleDateFormat(Util.d(""), Locale.getDefault())
                format.format(Date(createTime))
            }
            else -> {
                val format = SimpleDateFormat(Util.d(""), Locale.getDefault())
                format.format(Date(createTime))
            }
        }

    }
}

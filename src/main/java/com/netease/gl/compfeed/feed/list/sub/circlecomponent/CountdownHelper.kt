/*
 * Measures whole-day differences and parses date strings, both in the zone named by Util.d. The
 * current time comes from ServerTimeManager. getDays truncates both timestamps to midnight before
 * it subtracts them, so hours within a day do not count.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import com.netease.gl.servicenet.http.ServerTimeManager
import com.netease.xcrash.Util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.math.abs

object CountdownHelper {
    private val timeZone: TimeZone by lazy { TimeZone.getTimeZone(Util.d("")) }
    private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val TYPE_COUNT_DOWN = "负一屏-倒计时" // 倒计时组件类型

    fun getCurrentTime(): Long {
        return ServerTimeManager.getServerTimestamp()
    }


    private fun clearHourMinSecInfo(calendar: Calendar) {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }

    /**
     * Gives midnight of the day that contains time in the helper's zone.
     */
    private fun getCalendar(time: Long): Calendar {
        return Calendar.getInstance().apply {
            timeZone = CountdownHelper.timeZone
            timeInMillis = time
            clearHourMinSecInfo(this)
        }
    }


    /**
     * 获取两个时间的天数差
     **/
    fun getDays(startTimeStamp: Long, endTimeStamp: Long): Long {
        val calendarStart = getCalendar(startTimeStamp)
        val calendarEnd = getCalendar(endTimeStamp)
        // Because abs is applied, the order of the arguments does not matter. For example, 23:00
        // on one day and 01:00 the next day give 1 after truncation, while the raw two-hour gap
        // would give 0.
        return TimeUnit.DAYS.convert(
                abs(calendarEnd.timeInMillis - calendarStart.timeInMillis),
                TimeUnit.MILLISECONDS
        )
    }

    /**
     * 返回时间戳
     * @return 0代表解析失败
     **/
    fun getTimeFromDateString(dateString: String?): Long {
        // Null input gives 0, the same value as a failed parse.
        if (dateString == null) return 0
        return try {
            // A new formatter is made on each call, so no SimpleDateFormat instance is shared
            // between calls.
            val dateFormat = SimpleDateFormat(Util.d(""), Locale.getDefault())
            dateFormat.timeZone = timeZone
            val date = dateFormat.parse(dateString)
            date?.time ?: 0
        } catch (e: Exception) {
            // Any parse exception becomes 0, so callers must treat 0 as failure.
            0
        }
    }


}

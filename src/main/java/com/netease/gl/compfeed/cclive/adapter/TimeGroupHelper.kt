package com.netease.gl.compfeed.cclive.adapter

import java.util.Calendar

/**
 * Sorts watch history entries into day groups (today, yesterday, this week, earlier) and gives each
 * group's title once, before its first entry.
 */
object TimeGroupHelper {

    enum class TimeGroup(val title: String) {
        TODAY("今天"),
        YESTERDAY("昨天"),
        WITHIN_WEEK("一周内"),
        EARLIER("更早")
    }

    /** [lastWatchTime] in seconds, as the server sends it. */
    fun determineTimeGroup(lastWatchTime: Long): TimeGroup {
        val todayStart = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val dayMillis = 24 * 60 * 60 * 1000L
        val time = lastWatchTime * 1000
        return when {
            time >= todayStart -> TimeGroup.TODAY
            time >= todayStart - dayMillis -> TimeGroup.YESTERDAY
            time >= todayStart - 6 * dayMillis -> TimeGroup.WITHIN_WEEK
            else -> TimeGroup.EARLIER
        }
    }

    class TimeGroupTracker {
        private var lastGroup: TimeGroup? = null

        /** The group's title when [group] differs from the previous entry's, else null. */
        fun addTitleIfNeeded(group: TimeGroup): String? {
            if (group == lastGroup) {
                return null
            }
            lastGroup = group
            return group.title
        }
    }
}

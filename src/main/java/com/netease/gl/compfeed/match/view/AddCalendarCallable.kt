/*
 * Wraps a contest schedule so that calling it yields the type and value of the schedule's live
 * data as a pair.
 */
package com.netease.gl.compfeed.match.view

import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import kotlin.Pair
import java.util.concurrent.Callable

class AddCalendarCallable<V> constructor(private val scheduleInfo: ContestScheduleInfo) : Callable<Pair<String?, String?>> {

    override fun call(): Pair<String?, String?> {
        val liveData = scheduleInfo.liveData
        // Both elements are null when the schedule has no live data.
        return Pair(liveData?.liveType, liveData?.liveVal)
    }

}

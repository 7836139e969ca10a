package com.netease.gl.compfeed.match.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.util.scrollToIndexWithOffset
import com.netease.gl.compfeed.match.adapter.ScheduleV2Adapter
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo

/**
 * Header of the match subject page: the zone header's live player, with the subject page's
 * schedule cards, which draw the subject's background behind each card.
 */
class NewMatchSubjectHeaderLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : MatchZoneHeaderLayout(context, attributeSet, defAttr) {

    private val scheduleAdapter = ScheduleV2Adapter()
    private val rvSchedule: RecyclerView = findViewById(R.id.rv_match_schedule)

    init {
        rvSchedule.adapter = scheduleAdapter
    }

    fun setSubjectInfo(subjectId: String?, subjectName: String?) {
        setSubjectInfo(subjectId, subjectName, null, null)
        scheduleAdapter.setSubjectInfo(subjectId, subjectName)
    }

    fun buildSchedules(schedules: List<ContestScheduleInfo>?, background: String?, position: Int) {
        if (schedules.isNullOrEmpty()) {
            rvSchedule.visibility = GONE
        } else {
            rvSchedule.visibility = VISIBLE
            scheduleAdapter.setData(schedules, background)
            rvSchedule.scrollToIndexWithOffset(position)
        }
    }
}

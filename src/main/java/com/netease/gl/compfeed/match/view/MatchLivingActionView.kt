package com.netease.gl.compfeed.match.view

import android.content.Context
import android.util.AttributeSet
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo

/**
 * 赛程卡片里的直播/预约/回看按钮: MatchSubjectActionView 加上所在页面、点击和预约成功的回调.
 */
class MatchLivingActionView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : MatchSubjectActionView(context, attributeSet, defAttr) {

    /** 按钮所在的页面. */
    enum class From { Zone, SkinZone, Schedule, SkinZoneSchedule }

    private var onActionClicked: ((ContestScheduleInfo) -> Unit)? = null
    private var onSubscribeSuccess: ((String?, ContestScheduleInfo?) -> Unit)? = null

    fun setOnActionClicked(listener: ((ContestScheduleInfo) -> Unit)?) {
        onActionClicked = listener
    }

    fun setOnSubscribeSuccess(listener: ((String?, ContestScheduleInfo?) -> Unit)?) {
        onSubscribeSuccess = listener
    }

    fun initData(competitionId: String?, scheduleInfo: ContestScheduleInfo?, from: From) {
        initData(competitionId, scheduleInfo) { info, _ -> onActionClicked?.invoke(info) }
    }

    /** Same as the three-argument form, with the skin's colour for the live-state button. */
    fun initData(competitionId: String?, scheduleInfo: ContestScheduleInfo?, from: From, color: Int) {
        setLiveColor(color)
        initData(competitionId, scheduleInfo, from)
    }

    override fun onSubscribed(competitionId: String?, scheduleInfo: ContestScheduleInfo) {
        onSubscribeSuccess?.invoke(competitionId, scheduleInfo)
    }
}

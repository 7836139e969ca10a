package com.netease.gl.compfeed.utils

/**
 * The log parameters of the video streams that the incentive (welfare) entries open: the circle
 * sign-in dialog and the weekly and monthly task cards, each under its own utm source.
 */
object IncentiveChannelMapper {
    const val UTM_SIGN_IN = "incentive_sign_in"
    const val UTM_WEEK_TASK = "incentive_week_task"
    const val UTM_MONTH_TASK = "incentive_month_task"

    private val mappings = mapOf(
        UTM_SIGN_IN to UtmSourceMapper.ChannelData("welfare", "sign_in", "sign_in_dialog"),
        UTM_WEEK_TASK to UtmSourceMapper.ChannelData("welfare", "task", "week_task"),
        UTM_MONTH_TASK to UtmSourceMapper.ChannelData("welfare", "task", "month_task")
    )

    fun mapFromUtmSource(utmSource: String?): VideoParamLog? {
        val data = mappings[utmSource] ?: return null
        return VideoParamLog().apply {
            situation = data.situation
            firstVideoEntrance = data.firstEntrance
            secondVideoEntrance = data.secondEntrance
            this.utmSource = utmSource
        }
    }

    fun createSigninVideoParamLog(): VideoParamLog = mapFromUtmSource(UTM_SIGN_IN)!!

    fun createWeekTaskVideoParamLog(): VideoParamLog = mapFromUtmSource(UTM_WEEK_TASK)!!

    fun createMonthTaskVideoParamLog(): VideoParamLog = mapFromUtmSource(UTM_MONTH_TASK)!!
}

package com.netease.gl.compfeed.aiassistant.subscription

import com.netease.gl.compfeed.aiassist.input.AiSendSourceType

/** What the schedule subscription page returns. */
sealed class ScheduleSubscribeResult {

    /** Subscribed: [text] is sent to the assistant. */
    data class Success(
        val text: String,
        val source: AiSendSourceType
    ) : ScheduleSubscribeResult()

    /** Not subscribed: the scheduler id and text go back to the input. */
    data class Failure(
        val schedulerId: String?,
        val text: String
    ) : ScheduleSubscribeResult()

    object Cancelled : ScheduleSubscribeResult()
}

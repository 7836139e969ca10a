package com.netease.gl.serviceact.bean.act.incentive

/** One step of an incentive task: the progress it needs, what it grants and whether it is granted. */
data class StepStatus(
    val step: Int = 0,
    val amount: Int = 0,
    var status: String? = null,
    val reportWatchTimeInterval: Int = 0,
) {
    enum class Status { INCOMPLETE, COMPLETE, GRANTED }
}

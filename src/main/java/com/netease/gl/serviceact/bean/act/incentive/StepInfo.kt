package com.netease.gl.serviceact.bean.act.incentive

/** The steps of a sign-in incentive task and how far the user has come today. */
data class StepInfo(
    val stepCount: Int = 0,
    val steps: List<StepStatus>? = null,
    var currentStep: Int = 0,
    var finished: Boolean = false,
)

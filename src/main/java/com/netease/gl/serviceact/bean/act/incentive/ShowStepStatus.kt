package com.netease.gl.serviceact.bean.act.incentive

/** A step that the sign-in panel shows. */
data class ShowStepStatus(
    val step: Int = 0,
)

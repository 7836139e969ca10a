package com.netease.gl.compfeed.immerseVideo

/** When a video task's award can be collected: today or tomorrow. */
enum class AwardTipType {
    Today, Tomorrow
}

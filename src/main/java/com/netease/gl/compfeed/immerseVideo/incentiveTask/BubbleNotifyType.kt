package com.netease.gl.compfeed.immerseVideo.incentiveTask

/** Why the incentive task entry shows a bubble. */
enum class BubbleNotifyType {
    ReplayNotify, PlayOverTimeNotify, InactiveNotify
}

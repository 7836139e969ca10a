package com.netease.gl.compfeed.immerseVideo.incentiveTask

/** The kinds of 3.0 incentive task a state change or reward belongs to. */
enum class Incentive30TaskType {
    Circling, Counting, Timing, NewUserGuide
}

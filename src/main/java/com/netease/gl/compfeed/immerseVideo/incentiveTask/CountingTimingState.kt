package com.netease.gl.compfeed.immerseVideo.incentiveTask

/** The steps of a counting-then-timing task. */
enum class CountingTimingState {
    Default, InactiveNotify, CountingStart, Counting, CountingWait, CountingTiming, TimingStart, Timing, TimingEnd, AllEnd
}

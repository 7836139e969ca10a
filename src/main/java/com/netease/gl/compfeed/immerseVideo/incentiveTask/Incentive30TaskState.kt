package com.netease.gl.compfeed.immerseVideo.incentiveTask

/** The state of a 3.0 incentive task as the entry view shows it. */
enum class Incentive30TaskState {
    Default, Circling, CirclingPause, CirclingEnd, Counting, CountingPause, CountingApplying, Timing, TimingPause, TimingApplying, Repeating, AllEnd;

    fun isCountingPhase(): Boolean = this == Counting || this == CountingPause || this == CountingApplying

    fun isTimingPhase(): Boolean = this == Timing || this == TimingPause || this == TimingApplying

    fun isCirclingPhase(): Boolean = this == Circling || this == CirclingPause || this == CirclingEnd
}

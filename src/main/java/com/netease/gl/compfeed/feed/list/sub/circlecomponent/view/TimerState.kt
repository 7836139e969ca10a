package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

/**
 * The state of a view's countdown timer: not started, running, stopped.
 */
enum class TimerState {
    NONE,
    START,
    STOP
}

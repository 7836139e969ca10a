package com.netease.gl.compfeed.immerseVideo.incentiveTask

/** The steps of a circling (watch-progress ring) task. */
enum class CirclingState {
    Default, Start, Pause, CirclingEnd, End
}

package com.netease.gl.compfeed.immerseVideo.incentiveTask

/** The steps of the new user guide task. */
enum class NewUserGuideState {
    Default, Start, Pause, DoTask, ShowToApply, Risk, End
}

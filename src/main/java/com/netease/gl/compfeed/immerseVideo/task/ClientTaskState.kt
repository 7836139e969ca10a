package com.netease.gl.compfeed.immerseVideo.task

/** The state of a video task as the client counts it. */
enum class ClientTaskState {
    Default, Start, Pause, NodeCompleted, Completed, Distributing, FlatBreadUpgrade
}

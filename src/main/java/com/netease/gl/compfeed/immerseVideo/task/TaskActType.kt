package com.netease.gl.compfeed.immerseVideo.task

/** Which activity a stream task belongs to. */
enum class TaskActType {
    Immerse,
    Milestone,
    RedPack,
    VIP,
    Unknown
}

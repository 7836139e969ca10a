package com.netease.gl.compfeed.immerseVideo.incentiveTask.router

/** What came of opening the welfare page: opened, waiting for its view, or not available. */
enum class WelfarePageOpenResult {
    OPENED, PENDING, UNAVAILABLE
}

package com.netease.gl.servicefeed.feed.event

/**
 * 追更状态变化的来源页面
 */
enum class FollowEventSource {
    /** 沉浸式视频页 */
    IMMERSE,
    /** 网页 */
    H5
}

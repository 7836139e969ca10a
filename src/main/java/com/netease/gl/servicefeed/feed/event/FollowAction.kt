package com.netease.gl.servicefeed.feed.event

/**
 * 专栏追更状态的变化：追更、取消追更，或追更列表已刷新
 */
enum class FollowAction {
    ADD,
    CANCEL,
    REFRESH_FINISHED
}

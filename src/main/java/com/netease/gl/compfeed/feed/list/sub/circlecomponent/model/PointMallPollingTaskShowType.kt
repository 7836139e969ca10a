package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

/**
 * How a rolling task of the point mall is shown: a game to download, a game to book, a reward to
 * apply for, or any other task.
 */
enum class PointMallPollingTaskShowType {
    DOWNLAOD,
    ORDER,
    APPLY_REWARD,
    OTHER
}

package com.netease.gl.servicefeed.feed.model.widget

/**
 * 视频挂件的展示样式
 */
enum class Style {
    NORMAL,
    HORIZONTAL_BIG_IMAGE,
    VERTICAL_BIG_IMAGE
}

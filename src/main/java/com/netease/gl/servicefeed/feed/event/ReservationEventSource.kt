package com.netease.gl.servicefeed.feed.event

/**
 * 预约状态变化的来源页面
 */
enum class ReservationEventSource {
    /** 沉浸式视频一级页的侧边栏 */
    IMMERSE_L1
}

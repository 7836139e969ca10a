package com.netease.gl.servicefeed.feed.event

/**
 * 预约状态的变化：预约、取消预约，或预约列表已刷新
 */
enum class ReservationAction {
    ADD,
    CANCEL,
    REFRESH_FINISHED
}

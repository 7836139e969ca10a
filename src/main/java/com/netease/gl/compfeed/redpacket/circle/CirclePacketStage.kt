package com.netease.gl.compfeed.redpacket.circle

/**
 * 圈子红包页面的阶段: 由 CirclePacketShareViewModel 发出, 弹窗、结果页和红包页按它切换.
 */
enum class CirclePacketStage {
    None,
    ShowDetailToNext,
    ResetToNext,
    PrepareToNext,
    PrepareDetail,
    AnimDetailPage,
    ShowDetailPage
}

package com.netease.gl.serviceact.event

import com.netease.gl.serviceact.bean.act.immerse.PaintedEggTaskApplyInfo

/** Posted when a video task of a square has a painted egg (a hidden bonus task) to show next. */
data class PaintedEggEvent(
    val squareId: String?,
    val asId: String?,
    val nextPaintedEggTaskId: String?,
    val infoList: List<PaintedEggTaskApplyInfo>?,
)

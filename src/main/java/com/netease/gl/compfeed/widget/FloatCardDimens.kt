package com.netease.gl.compfeed.widget

/**
 * 浮窗卡片尺寸。
 *
 * - [handleWidth]：把柄宽度
 * - [handleHeight]：把柄高度
 * - [cardWidth]：卡身宽度
 * - [cardHeight]：卡身高度
 * - [queueGap]：队列间距
 */
data class FloatCardDimens(
    val handleWidth: Int,
    val handleHeight: Int,
    val cardWidth: Int,
    val cardHeight: Int,
    val queueGap: Int,
)

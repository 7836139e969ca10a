/*
 * Immutable danmaku display settings taken by DanmakuSettingsView.applySettings; opacityCustomized
 * defaults to false.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

data class DanmakuSettings(
    val enabled: Boolean,
    val opacity: Float,
    val speed: String,
    val displayLines: Int,
    val fontLevel: Int,
    val fontSizeSp: Int,
    val opacityCustomized: Boolean = false,
)

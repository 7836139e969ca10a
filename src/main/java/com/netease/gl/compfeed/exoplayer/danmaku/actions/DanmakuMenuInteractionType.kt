/*
 * Interaction kinds, each paired with a fixed string code for tracking.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

internal enum class DanmakuMenuInteractionType(val trackingValue: String) {
    LIKE("1"),
    REPLY("2"),
    DELETE("3"),
    MORE("4")
}

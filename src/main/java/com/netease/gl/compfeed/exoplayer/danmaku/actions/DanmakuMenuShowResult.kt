/*
 * Outcomes of a host show attempt; DanmakuMenuShowSession turns each failure into an onFailed code
 * with the same name.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

internal enum class DanmakuMenuShowResult {
    SHOWN,
    ALREADY_SHOWN,
    INVALID_ARGUMENT,
    CONTENT_MISMATCH,
    HOST_UNAVAILABLE,
    LAYOUT_CHANGED,
    MENU_SHOW_FAILED
}

/*
 * Reasons a menu closes; incoming reason strings match these names, ignoring case.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

internal enum class DanmakuMenuDismissReason {
    OUTSIDE,
    BACK,
    ACTION,
    CANCEL,
    TIMEOUT,
    REPLACED,
    CONTEXT_CHANGED,
    LAYOUT_CHANGED,
    HOST_HIDDEN,
    HOST_DESTROYED
}

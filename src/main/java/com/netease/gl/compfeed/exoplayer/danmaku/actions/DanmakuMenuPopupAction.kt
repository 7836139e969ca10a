/*
 * Union of the DanmakuMenuAction and DanmakuMenuMoreAction values, plus MORE.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

internal enum class DanmakuMenuPopupAction {
    LIKE,
    REPLY,
    DELETE,
    MORE,
    COPY,
    SETTINGS,
    REPORT
}

/*
 * Three secondary actions, each also listed in DanmakuMenuPopupAction.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

internal enum class DanmakuMenuMoreAction {
    COPY,
    SETTINGS,
    REPORT
}

/*
 * Lists the four actions the host's performAction can be asked to carry out.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

internal enum class DanmakuMenuAction {
    LIKE,
    REPLY,
    DELETE,
    REPORT
}

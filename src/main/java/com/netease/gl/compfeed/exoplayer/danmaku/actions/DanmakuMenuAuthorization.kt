/*
 * Outcomes the host passes to the callback of authorize for a menu request.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

internal enum class DanmakuMenuAuthorization {
    Proceed,
    Cancelled,
    Failure,
    Unavailable
}

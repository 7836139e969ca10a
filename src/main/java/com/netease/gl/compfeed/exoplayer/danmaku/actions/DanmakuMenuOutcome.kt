package com.netease.gl.compfeed.exoplayer.danmaku.actions

/**
 * What a DanmakuMenuHost step reports: a value, a failure, the host being unavailable, or
 * nothing yet.
 */
internal sealed class DanmakuMenuOutcome {
    data class Success<T>(val value: T) : DanmakuMenuOutcome()
    object Failure : DanmakuMenuOutcome()
    object Unavailable : DanmakuMenuOutcome()
    object Idle : DanmakuMenuOutcome()
}

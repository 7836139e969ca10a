package com.netease.gl.compfeed.exoplayer.core.stall

import android.content.Context

/**
 * 卡顿告警规则：一次播放内缓冲次数达到 maxBufferingCount，或累计缓冲时长达到 maxBufferingDurationMs 时告警。
 */
object VideoStallRules {

    data class Rule(
        val maxBufferingCount: Int,
        val maxBufferingDurationMs: Long,
    )

    private val DEFAULT_RULE = Rule(maxBufferingCount = 3, maxBufferingDurationMs = 5_000L)

    @JvmStatic
    fun loadRule(context: Context?): Rule = DEFAULT_RULE
}

/*
 * Limits animation updates to about one every 16 ms, but never throttles the first callback or the
 * frame that reaches full length.
 */
package com.netease.gl.service.base.markdown.utils

import com.netease.xcrash.Util

class FrameRateFilter : AnimationFrameFilter {
    private val targetFrameIntervalMs = 16L

    override fun shouldSkipFrame(animedTextLength: Int, context: AnimationContext): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // For example, if the last callback was at 1000 ms and it is now 1010 ms, the frame is
        // skipped unless it reaches full length.
        return context.lastAnimUpdateCallbackTime != 0L
                && animedTextLength != context.spannableTextLength
                && (currentTimeMillis - context.lastAnimUpdateCallbackTime) < targetFrameIntervalMs
    }

    /**
     * 1000 / 16 gives 62 by Long division.
     */
    override fun getReason(): String = Util.d("") + 1000 / targetFrameIntervalMs + Util.d("")
}

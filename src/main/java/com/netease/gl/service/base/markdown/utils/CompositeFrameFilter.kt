/*
 * Runs the length, boundary, cancellation and frame-rate filters in that order and stops at the
 * first one that asks to skip. It remembers that filter so getReason can report which check caused
 * the skip.
 */
package com.netease.gl.service.base.markdown.utils

class CompositeFrameFilter : AnimationFrameFilter {
    /**
     * This is not cleared when a frame passes, so getReason keeps reporting the most recent filter
     * that skipped.
     */
    private var lastSkippedFilter: AnimationFrameFilter? = null

    private var filters = listOf(
        LastAnimatedLengthFilter(),
        BoundaryFilter(),
        CancellationFilter(),
        FrameRateFilter(),
    )

    override fun shouldSkipFrame(animedTextLength: Int, context: AnimationContext): Boolean {
        filters.forEach {
            if (it.shouldSkipFrame(animedTextLength, context)) {
                lastSkippedFilter = it
                return true
            }
        }
        return filters.any { it.shouldSkipFrame(animedTextLength, context) }
    }

    override fun getReason(): String =
        lastSkippedFilter?.getReason().orEmpty()
}

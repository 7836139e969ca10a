/*
 * Immutable pair of the active preload size policy and a revision counter; it starts as the
 * NOT_READY fallback at revision 0.
 */
package com.netease.gl.compfeed.exoplayer.preload

internal data class VideoPreloadPolicySnapshot(
    val sizePolicy: PreloadSizePolicy,
    val revision: Long,
) {
    companion object {
        private val INITIAL = VideoPreloadPolicySnapshot(
            sizePolicy = fallbackPolicy(PreloadFallbackReason.NOT_READY),
            revision = 0L,
        )

        /**
         * Returns the same shared instance on every access.
         */
        val initial: VideoPreloadPolicySnapshot
            get() = INITIAL
    }
}

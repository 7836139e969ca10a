/*
 * Pairs a resume position in milliseconds with a BooleanSupplier validity check.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import java.util.function.BooleanSupplier

data class ResumePreloadHint(
    val resumePositionMs: Long,
    val validityChecker: BooleanSupplier,
)

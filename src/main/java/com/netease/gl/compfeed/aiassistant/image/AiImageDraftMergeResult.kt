/*
 * Counts from a draft merge: items added and items overflowing.
 */
package com.netease.gl.compfeed.aiassistant.image

data class AiImageDraftMergeResult(
    val addedCount: Int,
    val overflowCount: Int,
)

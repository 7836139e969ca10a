/*
 * Captures a minimized task's local id, state, progress, optional image and full task record in
 * one value.
 */
package com.netease.gl.compfeed.post.ai

import com.netease.gl.servicefeed.feed.model.ai.AiImageInfo

data class MinimizedTaskSnapshot(
    val localId: String,
    val stateWrap: AiTaskStateWrap,
    val progress: Int,
    val aiImage: AiImageInfo?,
    val taskInfo: AiTaskInfo
)

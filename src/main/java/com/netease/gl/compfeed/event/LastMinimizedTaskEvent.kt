package com.netease.gl.compfeed.event

import com.netease.gl.compfeed.post.ai.AiTaskInfo

/**
 * @description 最后一次最小化的任务
 */
class LastMinimizedTaskEvent(
    val aiTaskInfo: AiTaskInfo,
    val isMinimized: Boolean,
) {
}

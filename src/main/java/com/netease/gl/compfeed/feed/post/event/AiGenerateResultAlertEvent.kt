package com.netease.gl.compfeed.feed.post.event

import com.netease.gl.compfeed.post.ai.AiTaskInfo
import com.netease.gl.compfeed.post.ai.AiTaskStateWrap

/**
 * The state of an AI image generation task, for the alert over the app.
 */
class AiGenerateResultAlertEvent(
    val aiGenerateState: AiTaskStateWrap?,
    val aiTaskInfo: AiTaskInfo?
)

/*
 * Holds one immutable AI task record that links a local task id, its inputs, server id, state and
 * scene.
 */
package com.netease.gl.compfeed.post.ai

data class AiTaskInfo(
    val taskId: String,
    val imagePath: String?,
    val templateId: String?,
    val subTemplateId: String?,
    val userPrompt: String?,
    val serverTaskId: String?,
    val state: AiTaskStateWrap,
    val scene: AiTaskScene
)

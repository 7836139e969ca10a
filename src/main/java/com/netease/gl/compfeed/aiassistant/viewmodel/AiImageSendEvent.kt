/*
 * Carries one image send outcome for a local message and its question.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

data class AiImageSendEvent(
    val localMsgId: String,
    val outcome: AiImageSendOutcome,
    val question: String,
    val restoreDraft: Boolean = false
)

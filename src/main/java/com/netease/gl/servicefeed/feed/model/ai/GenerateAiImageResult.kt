/*
 * Holds one generation result: ids, status fields, a non-null allFinished flag and the per-task
 * images as AiImageInfo.
 */
package com.netease.gl.servicefeed.feed.model.ai

data class GenerateAiImageResult(
    val id: String?,
    val uid: String?,
    val templateId: String?,
    val subTemplateId: String?,
    val traceId: String?,
    val userPrompt: String?,
    val srcImage: String?,
    val status: String?,
    val statusReason: String?,
    val clientAction: String?,
    val allFinished: Boolean,
    val tasks: List<AiImageInfo>?
)

/*
 * Draft items captured together under one trace id.
 */
package com.netease.gl.compfeed.aiassistant.image

data class AiImageDraftSendSnapshot(
    val traceId: String,
    val items: List<AiImageDraftItem>,
)

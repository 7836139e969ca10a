package com.netease.gl.compfeed.aiassistant.image

/**
 * 草稿快照：图片条目、文本与 traceId。
 */
internal data class AiDraftSnapshot(
    val items: List<AiImageDraftItem> = emptyList(),
    val text: String = "",
    val traceId: String? = null
)

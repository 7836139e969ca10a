package com.netease.gl.servicefeed.feed.model.ai

/**
 * AI绘图 - 图片信息
 */
data class AiImageInfo(
    val id: String?, // 任务id
    val imageUrl: String? // 生成的图片链接
)

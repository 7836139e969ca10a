package com.netease.gl.compfeed.aiassistant.viewmodel

import com.netease.gl.compfeed.aiassistant.model.AiImageSource

/**
 * 发送前图片的临时状态
 */
data class PendingImage(
    val assetKey: String,
    val cachePath: String,
    val mimeType: String,
    val order: Int,
    val width: Int,
    val height: Int,
    val source: AiImageSource = AiImageSource.ALBUM,
    var uploadUrl: String? = null,
    var status: PendingImageStatus = PendingImageStatus.UPLOADING
)

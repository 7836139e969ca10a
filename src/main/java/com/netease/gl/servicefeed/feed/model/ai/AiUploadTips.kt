package com.netease.gl.servicefeed.feed.model.ai

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * AI 生图上传照片的一条提示：示例图和说明
 */
data class AiUploadTips(
    @SerializedName("image") val image: String? = null,
    @SerializedName("tips") val tips: String? = null
) : Serializable

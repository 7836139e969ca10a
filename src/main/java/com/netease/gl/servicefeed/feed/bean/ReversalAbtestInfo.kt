package com.netease.gl.servicefeed.feed.bean

import com.google.gson.annotations.SerializedName

/**
 * 福利下线实验的结果：是否展示，预览期的结束时间，以及预览期的提示文案
 */
data class ReversalAbtestInfo(
    @SerializedName("isShow") val isShow: Boolean = false,
    @SerializedName("previewEndTime") val previewEndTime: Long = 0L,
    @SerializedName("previewDesc") val previewDesc: String? = null
)

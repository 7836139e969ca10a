package com.netease.gl.mkey.entity

import com.google.gson.annotations.SerializedName

/**
 * 跑马灯
 */
data class Marquee(
        @SerializedName("content") val content: String? = null,
        @SerializedName("url") val url: String? = null,
        /**
         * 标记是否第一次进入Gl
         */
        @SerializedName("isFirstEnterGl") val isFirstEnterGl: Boolean? = null
)

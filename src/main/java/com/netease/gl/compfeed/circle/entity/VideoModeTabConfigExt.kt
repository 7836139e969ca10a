package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName

/** 视频模式 Tab 的配置 (圈子顶层配置中类型 120 一项的 ext): 气泡所在的 Tab, 气泡的版本、文字与图片. */
class VideoModeTabConfigExt {

    @SerializedName("bubbleTabId")
    var bubbleTabId: String? = null

    @SerializedName("bubbleVersion")
    var bubbleVersion: String? = null

    @SerializedName("bubbleContent")
    var bubbleContent: String? = null

    @SerializedName("bubbleImage")
    var bubbleImage: String? = null
}

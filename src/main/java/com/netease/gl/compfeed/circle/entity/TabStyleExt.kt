package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName

/** 圈子顶部一个 Tab 的样式 (Tab 配置的 ext): 背景图, 状态栏深浅, 文字与图标颜色. */
class TabStyleExt {

    @SerializedName("backgroundUrl")
    var backgroundUrl: String? = null

    @SerializedName("isLightStatusBar")
    var isLightStatusBar: Boolean = false

    @SerializedName("tabTextColor")
    var tabTextColor: String? = null

    @SerializedName("tabSelectedTextColor")
    var tabSelectedTextColor: String? = null

    @SerializedName("iconColor")
    var iconColor: String? = null
}

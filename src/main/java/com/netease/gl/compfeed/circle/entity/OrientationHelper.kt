package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName

/**
 * 配置 199 的 ext: 一份圈子名单与开关. [switchValue] 为 1 时名单内的圈子打开, 否则名单内的圈子关闭.
 */
class OrientationHelper {

    @SerializedName("squares")
    var squares: List<ChatImage>? = null

    @SerializedName("switchValue")
    var switchValue: Int? = null
}

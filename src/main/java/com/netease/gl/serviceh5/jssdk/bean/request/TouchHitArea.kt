package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName

/**
 * 触摸热区bean
 * @property x x坐标
 * @property y y坐标
 * @property width 宽度
 * @property height 高度
 */
data class TouchHitArea(
    @SerializedName("x")
    val x: Int = -1,
    @SerializedName("y")
    val y: Int = -1,
    @SerializedName("width")
    var width: String? = null,
    @SerializedName("height")
    var height: String? = null
)

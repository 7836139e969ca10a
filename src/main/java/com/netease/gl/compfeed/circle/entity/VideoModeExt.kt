package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName

/** 圈子的首页形态: [homePageType] 为 1 时是福利首页. */
class VideoModeExt {

    @SerializedName("homePageType")
    var homePageType: Int = 0
}

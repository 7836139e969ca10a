package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName

/** [OrientationHelper] 名单里的一个圈子. */
class ChatImage {

    @SerializedName("squareId")
    var squareId: String = ""
}

package com.netease.gl.servicefeed.feed.model.ai

import com.google.gson.annotations.SerializedName

/**
 * 圈子侧边栏的红点状态：是否有新内容提醒，以及所属圈子
 */
class SideBarBadge {

    @SerializedName("notify")
    var notify: Boolean = false

    var squareId: String? = null
}

package com.netease.gl.servicefeed.feed.model.group

import com.google.gson.annotations.SerializedName

/**
 * 关注小组的结果：关注状态是否有变化
 */
class GroupFollowProtoResult {
    /** The follow state the group had before the request (GroupDetailViewModel posts it to followStateLd). */
    @SerializedName("beforeState")
    var beforeState: String? = null

    @SerializedName("change")
    var change: Boolean = false
}

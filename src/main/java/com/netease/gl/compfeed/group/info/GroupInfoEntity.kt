package com.netease.gl.compfeed.group.info

import com.netease.gl.servicefeed.feed.model.group.GroupManager
import com.netease.xcrash.Util

/**
 * 圈子信息实体类
 */
data class GroupInfoEntity(
    val feedCount: Int = 0,
    val followersCount: Int = 0,
    val groupName: String = "",
    val groupIntroduce: String = "",
    val groupIcon: String = "",
    val followState: String? = "",
    val fansNick: String? = Util.d(""),
    val managers: List<GroupManager>? = emptyList()
)

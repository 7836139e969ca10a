/*
 * Value holder for a group page header: group info, follow state, counts, manager flag and list,
 * announcement, and banner. Every field except groupInfo defaults to empty, zero or false.
 */
package com.netease.gl.compfeed.group.feed.entity

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.servicefeed.feed.model.group.GroupInfo
import com.netease.gl.servicefeed.feed.model.group.GroupManager

data class GroupHeaderInfoEntity(
    val groupInfo: GroupInfo,
    val followState: String = "",
    val feedCount: Int = 0,
    val followCount: Int = 0,
    val isGroupManager: Boolean = false,
    val announcement: String = "",
    val announcementLink: String = "",
    val bannerIcon: String = "",
    val bannerLink: String = "",
    val groupManager: List<GroupManager> = emptyList(),
) {
    companion object{
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

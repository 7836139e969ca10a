/*
 * Describes the user's own guild and derives role checks from memberType, comparing it with
 * strings decoded by Util.d.
 */
package com.netease.gl.serviceact.bean.act.preguild

import com.meituan.robust.ChangeQuickRedirect
import com.netease.xcrash.Util

data class GamePreGuildV2MyGuild(
    val actId: String?,
    val appKey: String?,
    val id: String?,
    val name: String?,
    val totalScore: Int,
    val memberCount: Int,
    val memberType: String?,
    val creatorUid: String?,
    val creatorNick: String?,
    val creatorIcon: String?,
    val serverName: String?
) {
    companion object {
        @Suppress("ConstPropertyName")
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // 是否能审批
    fun canApproval(): Boolean {
        // True if memberType equals either decoded value; null-safe == means a null memberType
        // does not throw.
        return memberType == Util.d("") || memberType == Util.d("")
    }

    // 是否是队长
    fun isLeader(): Boolean {
        return memberType == Util.d("")
    }
}

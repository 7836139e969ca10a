/*
 * Models the joined-team list: the outer list is non-null, but each team's id, name and member
 * count may be null.
 */
package com.netease.gl.serviceact.bean.act.preguild

import com.meituan.robust.ChangeQuickRedirect

data class GamePreGuildV2JoinedTeams(
    val joinedTeams: List<JoinedTeam>
) {
    data class JoinedTeam(
        val cgId: String?,
        val name: String?,
        val memberCount: Int?
    ) {
        companion object {
            /**
             * Each nested class keeps its own static hook, which starts as null.
             */
            @Suppress("ConstPropertyName")
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @Suppress("ConstPropertyName")
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

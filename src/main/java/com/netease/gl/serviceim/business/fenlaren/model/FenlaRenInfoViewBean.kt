/*
 * Holds one team's display data, with its members and tags, and derives the join button label from
 * isMyTeam.
 */
package com.netease.gl.serviceim.business.fenlaren.model

import com.netease.xcrash.Util

data class FenlaRenInfoViewBean(
    var teamId: String,
    var teamName: String,
    val appKey: String,
    val memberCount: Int,
    val memberCountLimit: Int,
    val members: List<FenlaRenMemberVBean>,
    val tags: List<String>,
    var isJoined: Boolean = false,
    var isMyTeam: Boolean = false
) {
    /**
     * This is recomputed on each read, so later changes to the mutable isMyTeam show up.
     */
    val joinButtonText: String
        get() {
            return if (isMyTeam) {
                Util.d("")
            } else {
                Util.d("")
            }
        }
}

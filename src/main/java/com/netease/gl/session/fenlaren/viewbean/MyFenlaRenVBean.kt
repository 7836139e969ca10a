/*
 * Wraps a team model and its member beans for display, formatting the name and headcount and
 * finding the owner uid to decide whether the current user owns the team.
 */
package com.netease.gl.session.fenlaren.viewbean

import com.netease.gl.business.fenlaren.model.CreateGameTeamResponseJModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

data class MyFenlaRenVBean(
    val data: CreateGameTeamResponseJModel,
    val memberVBeanList: List<MyFenlaRenMemberVBean>?
) {
    fun groupName() = data.teamName ?: Util.d("")

    fun groupMemberCount() = "[${data.teamMemberCount}/${data.teamMaxMemberCount}]"

    /**
     * The last matching member wins; the result is null if memberInfos is null or no member
     * matches.
     */
    fun getOwnerUid(): String? =
        data.memberInfos?.lastOrNull { it.duty == Util.d("") }?.uid

    fun getMemberMaxLimit() = data.teamMaxMemberCount ?: 0

    fun selfIsOwner(): Boolean = RepoHelper.getUid() == getOwnerUid()

    override fun toString(): String {
        return Util.d("") + data + Util.d("") + memberVBeanList + ")"
    }
}

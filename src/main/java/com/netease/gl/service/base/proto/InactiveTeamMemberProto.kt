/*
 * Asks for a team's inactive members and parses the whole reply array into a list of
 * InactiveTeamMemberEntity.
 */
package com.netease.gl.service.base.proto

import com.google.gson.JsonArray
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.team.model.InactiveTeamMemberEntity
import com.netease.gl.serviceim.net.base.BaseTeamProto

class InactiveTeamMemberProto(teamId: String) : BaseTeamProto(teamId) {
    var mTeamMemberEntities: MutableList<InactiveTeamMemberEntity>? = null
    override fun api(): String {
        return com.netease.xcrash.Util.d("")
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // The list stays null when fromJson yields null. A fresh list replaces any earlier one.
        mTeamMemberEntities = JsonUtil.fromJson(results, InactiveTeamMemberEntity.LIST_TYPE_TOKEN)?.toMutableList()
    }
}

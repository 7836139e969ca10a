/*
 * Adds a last-active timestamp to a team member record parsed from JSON, with a shared Gson type
 * token for decoding lists of these records.
 */
package com.netease.gl.serviceim.business.team.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class InactiveTeamMemberEntity : TeamMemberEntity() {

    @SerializedName("lastActiveTime")
    var lastActiveTime: Long = -1

    companion object {
        val LIST_TYPE_TOKEN: TypeToken<List<InactiveTeamMemberEntity>> =
            object : TypeToken<List<InactiveTeamMemberEntity>>() {}
    }
}

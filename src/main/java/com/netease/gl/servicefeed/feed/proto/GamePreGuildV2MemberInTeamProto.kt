/*
 * Loads joined-team data for a guild: packParams sends the guild id only when it is non-null, and
 * unpackResults maps the reply object onto GamePreGuildV2JoinedTeams through JsonUtil, storing the
 * result in joinedTeams.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.GamePreGuildV2JoinedTeams
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GamePreGuildV2MemberInTeamProto(val guildId: String?) : GLApiProto() {

    var joinedTeams: GamePreGuildV2JoinedTeams? = null

    override fun api() = Util.d("")

    override fun packParams(jsonObj: JsonObject) {
        super.packParams(jsonObj)
        guildId?.let {
            jsonObj.addProperty(Util.d(""), guildId)
        }
    }

    override fun unpackResults(jsonElement: JsonObject?) {
        super.unpackResults(jsonElement)
        // joinedTeams stays null until a reply has been unpacked; each later call replaces it.
        joinedTeams = JsonUtil.fromJson(jsonElement, GamePreGuildV2JoinedTeams::class.java)
    }
}

/*
 * Sends a guild id and parses the returned object into joinedTeams. packParams adds the id after
 * the base parameters. unpackResults lets the base class handle the results before mapping them.
 */
package com.netease.gl.serviceact.proto.act.preguild

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildV2JoinedTeams
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GamePreGuildV2MemberInTeamProto(val guildId: String?) : GLApiProto() {

    /**
     * Overwritten by each unpackResults call with whatever fromJson returns for that response.
     */
    var joinedTeams: GamePreGuildV2JoinedTeams? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        guildId?.let {
            // Added after super.packParams, so it replaces any base parameter that uses the same
            // key.
            params.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        joinedTeams = JsonUtil.fromJson(results, GamePreGuildV2JoinedTeams::class.java)
    }
}

/*
 * Sends a request that ends the vote named by id and parses the reply into mTeamVoteEntity.
 * packParams adds only the id, and unpackResults leaves the field as it was if parsing throws.
 */
package com.netease.gl.serviceim.net.team

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

// end vote
class TeamVoteEndProto(
    val id: String?
) : GLApiProto() {

    var mTeamVoteEntity: TeamVoteEntity? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Nothing is written when params is null.
        params?.apply {
            addProperty(Util.d(""), id)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            mTeamVoteEntity = JsonUtil.fromJson(results, TeamVoteEntity::class.java)
        } catch (e: Exception) {
        }
    }

}

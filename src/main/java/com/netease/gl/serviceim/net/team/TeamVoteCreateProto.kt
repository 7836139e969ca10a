/*
 * Builds the request that creates a team vote and keeps the server's reply. packParams writes the
 * constructor values into the given JSON object, with the options list sent as a JSON array.
 * unpackResults maps the response object into mTeamVoteEntity, which callers read once results
 * arrive.
 */
package com.netease.gl.serviceim.net.team

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

// create vote
class TeamVoteCreateProto(
    val anonymous: Boolean,
    val cgid: Long,
    val options: List<String>?,
    val title: String?,
    val voteType: Int
) : GLApiProto() {

    /**
     * Stays null until unpackResults parses a response, and a parse failure leaves it unchanged.
     */
    var mTeamVoteEntity: TeamVoteEntity? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            addProperty(Util.d(""), anonymous)
            addProperty(Util.d(""), cgid)
            val optionsArr = JsonArray()
            // A null options list still sends an empty array, not a missing field.
            options?.forEach {
                optionsArr.add(it)
            }
            add(Util.d(""), optionsArr)
            addProperty(Util.d(""), title)
            addProperty(Util.d(""), voteType)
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

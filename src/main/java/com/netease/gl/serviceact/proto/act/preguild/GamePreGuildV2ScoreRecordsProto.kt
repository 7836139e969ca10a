/*
 * Sends a guild id and parses a JSON array response into a list of GamePreGuildV2ScoreRecord,
 * stored in myGuild. Because the results arrive as a JsonArray, the list type comes from the
 * record class's LIST_TYPE_TOKEN.
 */
package com.netease.gl.serviceact.proto.act.preguild

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildV2ScoreRecord
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GamePreGuildV2ScoreRecordsProto(val guildId: String?) : GLApiProto() {

    /**
     * Holds the parsed score records, one element per array entry; it is null before any response.
     */
    var myGuild: MutableList<GamePreGuildV2ScoreRecord>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        guildId?.let {
            params.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        // The list's element type comes from LIST_TYPE_TOKEN on the record class rather than from
        // an inline TypeToken.
        myGuild = JsonUtil.fromJson(results, GamePreGuildV2ScoreRecord.LIST_TYPE_TOKEN)
    }
}

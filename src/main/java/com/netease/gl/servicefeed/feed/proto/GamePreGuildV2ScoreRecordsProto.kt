/*
 * Fetches score records for one guild: the guild id is sent only when it is non-null, and the
 * reply, a JSON array, is decoded into a list of GamePreGuildV2ScoreRecord using the bean's list
 * type token.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.GamePreGuildV2ScoreRecord
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GamePreGuildV2ScoreRecordsProto(val guildId: String?) : GLApiProto() {

    /**
     * Holds the decoded score-record list and stays null until unpackResults has run.
     */
    var myGuild: List<GamePreGuildV2ScoreRecord>? = null

    override fun api() = Util.d("")

    override fun packParams(jsonObj: JsonObject) {
        super.packParams(jsonObj)
        guildId?.let {
            jsonObj.addProperty(Util.d(""), guildId)
        }
    }

    override fun unpackResults(jsonElement: JsonArray?) {
        myGuild = JsonUtil.fromJson(jsonElement, GamePreGuildV2ScoreRecord.LIST_TYPE_TOKEN)
    }
}

/*
 * Carries a team vote entity as a custom chat attachment that cannot be replied to. It is
 * serialized through JsonUtil in both directions.
 */
package com.netease.gl.coreim.chat.common.attach

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity
import com.netease.xcrash.Util

class TeamVoteAttachment : CustomAttachment(Util.d("")) {
    var mTeamVoteEntity: TeamVoteEntity? = null

    override fun getPushContent(): String {
        return Util.d("")
    }

    override fun getMessageReplyBrief(): String {
        return Util.d("")
    }

    override fun canReply(): Boolean {
        return false
    }

    /**
     * A null entity is sent as an empty JsonObject.
     */
    override fun packData(): JsonObject {
        return JsonUtil.toJsonObject(mTeamVoteEntity) ?: JsonObject()
    }

    /**
     * The result is assigned without a null check, overwriting any earlier entity.
     */
    override fun parseData(data: JsonObject?) {
        mTeamVoteEntity = JsonUtil.fromJson(data, TeamVoteEntity::class.java)
    }
}

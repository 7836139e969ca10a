/*
 * Requests one game-friend record for an app key, role id and server. Those nullable constructor
 * values go out as params, and the response object is mapped into gameFriendInfo.
 */
package com.netease.gl.serviceim.net

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.game.model.GameFriendInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameFriendInfoListProto(
    private val appKey: String?,
    private val roleId: String?,
    private val server: String?
) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    /**
     * Null until a response is unpacked. Only this class sets it.
     */
    var gameFriendInfo: GameFriendInfo? = null
        private set

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        // Gson's addProperty stores a JSON null for any of these values that is null.
        params.addProperty(Util.d(""), appKey)
        params.addProperty(Util.d(""), roleId)
        params.addProperty(Util.d(""), server)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        gameFriendInfo =
            JsonUtil.fromJson<GameFriendInfo?>(results, GameFriendInfo::class.java)
    }
}

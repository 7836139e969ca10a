/*
 * Sends the given square ids as one JSON array and maps the whole reply object onto
 * GameAndBookFriendInfo. The result is readable through gameBookFriendInfo once unpackResults has
 * run.
 */
package com.netease.gl.servicefeed.feed.proto.square

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.square.GameAndBookFriendInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameFriendBookListProto(private val squareIds: List<String>) :
    GLApiProto() {

    var gameBookFriendInfo: GameAndBookFriendInfo? = null
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // An empty squareIds list still sends an empty array under the key.
        val idArray = JsonArray()
        squareIds.forEach {
            idArray.add(it)
        }
        params?.add(Util.d(""), idArray)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // There is no try/catch, so a parse error propagates out of unpackResults.
        gameBookFriendInfo = JsonUtil.fromJson(results, GameAndBookFriendInfo::class.java)
    }
}

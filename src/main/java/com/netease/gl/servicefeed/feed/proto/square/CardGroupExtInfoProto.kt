/*
 * Requests extra info for a single card group code and stores the parsed HearthstoneCardPack list
 * in dataList. packParams wraps codeId and gameMode in one object, which goes inside the codeList
 * array. gameMode defaults to "0".
 */
package com.netease.gl.servicefeed.feed.proto.square

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.square.HearthstoneCardPack
import com.netease.gl.servicenet.proto.GLApiProto

class CardGroupExtInfoProto(private val codeId: String, private val gameMode: String? = "0") : GLApiProto() {

    var dataList: List<HearthstoneCardPack>? = null
        private set

    override fun api(): String {
        return "/app/gameData/ld2/card-group/extInfo"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            val paramsContentArray = JsonArray()
            val paramJson = JsonObject()
            paramJson.addProperty("code", codeId)
            paramJson.addProperty("gameMode", gameMode)
            paramsContentArray.add(paramJson)
            add("codeList",paramsContentArray )
        }


    }
    override fun unpackResults(results: JsonArray?) {
        // A null results array leaves dataList as it was, which is null on a fresh instance.
        if (results == null) return
        dataList = JsonUtil.parseList(results, HearthstoneCardPack.listTypeToken)
    }

}

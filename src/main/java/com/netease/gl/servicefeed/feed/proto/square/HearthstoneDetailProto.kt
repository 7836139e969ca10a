/*
 * Requests card pack details for one code. The request holds a single-element array containing an
 * object with the code id and game mode. The reply is expected as a JSON array and is decoded into
 * HearthstoneCardPack entries.
 */
package com.netease.gl.servicefeed.feed.proto.square

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.square.HearthstoneCardPack
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class HearthstoneDetailProto(
    private val codeId: String,
    private val gameMode: String? = Util.d("")
) : GLApiProto() {

    /**
     * Publicly writable. It stays null when the reply array is null.
     */
    var dataList: List<HearthstoneCardPack>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.run {
            add(
                Util.d(""),
                JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty(Util.d(""), codeId)
                        // Gson stores a null gameMode as a JSON null under this key.
                        addProperty(Util.d(""), gameMode)
                    })
                })
        }
    }

    /**
     * Unlike the other overrides here, this one does not call super.unpackResults.
     */
    override fun unpackResults(results: JsonArray?) {
        results?.let {
            dataList = JsonUtil.fromJson(it, HearthstoneCardPack.listTypeToken)
        }
    }
}

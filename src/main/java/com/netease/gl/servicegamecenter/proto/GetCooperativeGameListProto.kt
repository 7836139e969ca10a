/*
 * Fetches the cooperative user's game list and deserializes the returned JSON array as a whole
 * into gameInfoList.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 获取协研用户的游戏列表
 *
 */
class GetCooperativeGameListProto: GLApiProto() {
    /**
     * Null until a non-null array is unpacked. If deserialization throws, it keeps its previous
     * value and the stack trace is printed.
     */
    var gameInfoList: List<GameInfoEntity>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        results?.let {
            try {
                gameInfoList = JsonUtil.fromJson<List<GameInfoEntity>>(it, object : TypeToken<List<GameInfoEntity>>() {})
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

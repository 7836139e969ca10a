/*
 * Requests private-chat tags. packParams sends the app key, role id and server given to the
 * constructor. unpackResults maps the response array to tagList.
 */
package com.netease.gl.serviceim.net

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.game.model.DmFriendTagEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 拉取私聊标签
 */
class DmFriendTagProto(
    private val appKey: String,
    private val roleId: String,
    private val server: String
) : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    /**
     * Null until unpackResults runs. It can only be set inside the class.
     */
    var tagList: List<DmFriendTagEntity>? = null
        private set

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), appKey)
        params.addProperty(Util.d(""), roleId)
        params.addProperty(Util.d(""), server)
    }

    override fun unpackResults(results: JsonArray) {
        // The array is serialized to text and parsed again. The anonymous TypeToken keeps the
        // List<DmFriendTagEntity> element type, which a plain class literal would lose to erasure.
        tagList = JsonUtil.fromJson(
            results.toString(),
            object : TypeToken<List<DmFriendTagEntity>>() {}.type
        ) as List<DmFriendTagEntity>?
    }
}

/*
 * Requests friend play info for a list of app keys. Both unpack paths, a bare array or an array
 * inside an object field, feed parse. parse keys entries by appKey and adds an all-null entry for
 * each requested key the response lacks. Results build up in the list behind getData.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicegamecenter.entity.UserFriendPlayInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetGamePlayFriendCountProto(
        var appKeys: List<String>?,
) : GLApiProto() {

    private var result: MutableList<UserFriendPlayInfo> = mutableListOf()

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        val appKeysJson = JsonArray()
        appKeys?.forEach {
            appKeysJson.add(it)
        }

        params?.add(Util.d(""), appKeysJson)
    }

    fun setData(result: MutableList<UserFriendPlayInfo>) {
        this.result = result
    }

    /** The friends' play counts (getResult() is the proto's own result code). */
    fun getData(): MutableList<UserFriendPlayInfo> = result


    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        parse(results)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A null result or a missing field returns early and leaves result as it was.
        val resultData = results?.get(Util.d(""))?.asJsonArray ?: return
        parse(resultData)
    }

    private fun parse(results: JsonArray?) {
        val actualParseData: List<UserFriendPlayInfo> = JsonUtil.fromJson<List<UserFriendPlayInfo>>(results, object : TypeToken<List<UserFriendPlayInfo>>() {}) ?: mutableListOf()
        // Keying by appKey drops entries without one and keeps the last entry for a duplicate key.
        // For example, keys [a, b] with a response holding only a gives the server's a plus an
        // empty b.
        val finalParseData = mutableMapOf<String, UserFriendPlayInfo>()
        actualParseData.forEach {
            it.appKey?.let { appKey ->
                finalParseData[appKey] = it
            }
        }
        appKeys?.forEach { appKey ->
            if (finalParseData[appKey] == null) {
                finalParseData[appKey] = UserFriendPlayInfo(
                        appKey,
                        null,
                null,
                    null,
                        null
                )
            }
        }
        // Values keep insertion order, so server entries come first and padded keys after. addAll
        // appends, so a second unpack adds another batch.
        result.addAll(finalParseData.values)
    }
}

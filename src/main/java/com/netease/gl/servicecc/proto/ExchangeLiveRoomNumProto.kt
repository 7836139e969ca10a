/*
 * Exchange request built on GLActProto. packParams sends configId, or an empty string when it is
 * null, along with needDetail. unpackResults then copies up to three optional result fields into
 * channelId, roomId and ccLiveData.
 */
package com.netease.gl.servicecc.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * 兑换cc直播间号
 * @param needDetail 是否需要返回直播间详情
 *
 */
class ExchangeLiveRoomNumProto(val configId: String?
                               , val needDetail: Boolean) : GLActProto() {
    /**
     * Each result field stays as it was when its key is absent or results is null.
     */
    var channelId: String? = null
    var roomId: String? = null
    var ccLiveData: CCLiveEntity? = null
    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            addProperty(Util.d(""), configId ?: "")
            addProperty(Util.d(""), needDetail)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            // Every field is read only when results is non-null and contains the key, so missing
            // keys are skipped rather than failing.
            Util.d("").let {
                if (results != null && results.has(it)) {
                    channelId = results.get(it).asString
                }
            }
            Util.d("").let {
                if (results != null && results.has(it)) {
                    roomId = results.get(it).asString
                }
            }
            Util.d("").let {
                if (results != null && results.has(it)) {
                    // If asString or asJsonObject throws on an unexpected value type, unpacking
                    // stops at that field, and fields already set keep their values.
                    ccLiveData = JsonUtil.fromJson(results.get(it).asJsonObject, CCLiveEntity::class.java)
                }
            }
        } catch (e: Exception) {

        }

    }
}

/*
 * Requests online role details for an app. appKey, appSn and sign go at the top level, while id,
 * token and type are grouped in a nested JSON object added under its own key. unpackDecryptResult
 * stores the returned array as MkeyRole objects.
 */
package com.netease.gl.service.base.proto.mkey

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.mkey.entity.MkeyRole
import com.netease.xcrash.Util

/**
 * MkeyGetOnlineDetailProto
 *
 */
class MkeyGetOnlineDetailProto(publicKey: String?, val appKey: String?, val appSn: String?, val sign: String?, val id: String?, val token: String?, val type: Int?) : MkeySecurityProto(publicKey) {

    var roleList: List<MkeyRole>? = null

    override fun api(): String = Util.d("")

    override fun packOriginalParams(params: JsonObject) {
        try {
            appKey?.let { params.addProperty(Util.d(""), it) }
            appSn?.let { params.addProperty(Util.d(""), it) }
            sign?.let { params.addProperty(Util.d(""), it) }
            // with makes the new object the receiver, so addProperty writes to the nested object
            // and this refers to it when it is attached to params. The nested object is added even
            // when all three values are null.
            with(JsonObject()) {
                id?.let { addProperty(Util.d(""), it) }
                token?.let { addProperty(Util.d(""), it) }
                type?.let { addProperty(Util.d(""), it) }
                params.add(Util.d(""), this)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun unpackDecryptResult(result: String?) {
        result ?: return
        val resultJson = JsonParser().parse(result).asJsonObject
        val key = Util.d("")
        if (resultJson.has(key)) {
            roleList = JsonUtil.fromJson(resultJson[key].asJsonArray, MkeyRole.listTypeToken)
        }
    }
}

/*
 * Sends appKey, appSn and sign, each only when it is not null, and reads a single integer from the
 * decrypted JSON into onlineCount.
 */
package com.netease.gl.service.base.proto.mkey

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.xcrash.Util

/**
 * MkeyGetOnlineInfoProto
 *
 */
class MkeyGetOnlineInfoProto(publicKey: String?, val appKey: String?, val appSn: String?, val sign: String?) : MkeySecurityProto(publicKey) {

    /**
     * Stays null until a result containing the key is unpacked. asInt throws if that value is not
     * a number, and nothing here catches it.
     */
    var onlineCount: Int? = null

    override fun api(): String = Util.d("")

    override fun packOriginalParams(params: JsonObject) {
        try {
            appKey?.let { params.addProperty(Util.d(""), it) }
            appSn?.let { params.addProperty(Util.d(""), it) }
            sign?.let { params.addProperty(Util.d(""), it) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun unpackDecryptResult(result: String?) {
        result ?: return
        val resultJson = JsonParser().parse(result).asJsonObject
        val key = Util.d("")
        if (resultJson.has(key)) {
            onlineCount = resultJson[key].asInt
        }
    }
}

/*
 * Sends an app serial number and a signature through MkeySecurityProto, which is built with a
 * public key, and reads back a list of string ids. packOriginalParams adds only the inputs that
 * are not null. unpackDecryptResult parses the decrypted JSON text and fills bdIds.
 */
package com.netease.gl.service.base.proto.mkey

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

/**
 * GetBdIdsByAppSnProto
 *
 */
class GetBdIdsByAppSnProto(publicKey: String?, val appSn: String?, val sign: String?) : MkeySecurityProto(publicKey) {

    /**
     * Stays null when the result is null, is not a JSON object, lacks the key, or fails to convert
     * to a string list.
     */
    var bdIds: List<String>? = null

    override fun api(): String = Util.d("")

    override fun packOriginalParams(params: JsonObject) {
        try {
            appSn?.let { params.addProperty(Util.d(""), it) }
            sign?.let { params.addProperty(Util.d(""), it) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun unpackDecryptResult(result: String?) {
        result ?: return
        var resultJson: JsonObject?
        try {
            resultJson = JsonParser().parse(result).asJsonObject
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }
        val key = Util.d("")

        try {
            if (resultJson?.has(key) == true) {
                val jsonArray = resultJson.getAsJsonArray(key)
                val type = object : TypeToken<List<String>>() {}.type
                bdIds = Gson().fromJson(jsonArray, type)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

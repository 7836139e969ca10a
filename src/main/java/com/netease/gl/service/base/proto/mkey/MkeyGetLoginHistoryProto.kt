/*
 * Requests a page of login records using an app key, serial number, signature, page size and end
 * time, each sent only when it is not null. The decrypted response is parsed into MkeyLoginRecord
 * objects, with null entries removed.
 */
package com.netease.gl.service.base.proto.mkey

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.mkey.entity.MkeyLoginRecord
import com.netease.xcrash.Util

/**
 * MkeyGetLoginHistoryProto
 *
 */
class MkeyGetLoginHistoryProto(publicKey: String?, val appKey: String?, val appSn: String?, val sign: String?, val size: Int?, val endTime: Long?) : MkeySecurityProto(publicKey) {

    var loginRecordList: List<MkeyLoginRecord>? = null

    override fun api(): String = Util.d("")

    override fun packOriginalParams(params: JsonObject) {
        try {
            appKey?.let { params.addProperty(Util.d(""), it) }
            appSn?.let { params.addProperty(Util.d(""), it) }
            sign?.let { params.addProperty(Util.d(""), it) }
            size?.let { params.addProperty(Util.d(""), it) }
            endTime?.let { params.addProperty(Util.d(""), it) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun unpackDecryptResult(result: String?) {
        result ?: return
        // No try block wraps this parse or the array read below, so malformed text, or a value
        // under the key that is not an array, throws out to the caller.
        val resultJson = JsonParser().parse(result).asJsonObject
        val key = Util.d("")
        if (resultJson.has(key)) {
            // filterNotNull drops null elements: a three-item array with one null yields a
            // two-item list.
            loginRecordList = JsonUtil.fromJson(resultJson[key].asJsonArray, MkeyLoginRecord.listTypeToken)
                ?.filterNotNull()
        }
    }
}

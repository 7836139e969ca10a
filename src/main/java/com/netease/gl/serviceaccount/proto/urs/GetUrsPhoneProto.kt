/*
 * Builds one API request that sends an id, token and type as a nested object inside the request
 * params, and reads back an optional phone string from the results; the keys and endpoint come
 * from Util.d.
 */
package com.netease.gl.serviceaccount.proto.urs

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetUrsPhoneProto(
    val id: String,
    val token: String,
    val type: Int
): GLApiProto() {

    var phone: String? = null
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        val ursBody = JsonObject().apply {
            addProperty(Util.d(""), id)
            addProperty(Util.d(""), token)
            addProperty(Util.d(""), type)
        }
        params?.add(Util.d(""), ursBody)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val PHONE = Util.d("")

        // Unless results is non-null and has the key, phone is left as it was, which is null on a
        // new instance.
        if (results?.has(PHONE) == true) {
            phone = results[PHONE].asString
        }
    }

}

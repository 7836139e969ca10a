/*
 * Looks up a family mapping by its external URL on the CC API host. It sends only that URL, and
 * then reads the status code, the message and the payload from the reply by itself.
 */
package com.netease.gl.service.base.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.model.KolFamilyMapping
import com.netease.gl.servicenet.GLServers
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.servicenet.proto.result.GLProtoResult

class QueryFamilyByExternalUrlProto(
    val externalUrl: String
) : GLApiProto() {
    var familyMapping: KolFamilyMapping? = null

    override fun api(): String {
        return com.netease.xcrash.Util.d("")
    }

    override fun host(): String {
        return GLServers.getCCApiHost();
    }

    /**
     * unpackResults also skips super, so this class builds the result status by hand.
     */
    override fun autoUnpack(): Boolean {
        return false
    }

    override fun packParams(params: JsonObject?) {
        // super.packParams is not called, so externalUrl is the only property sent.
        params?.apply {
            addProperty(com.netease.xcrash.Util.d(""), externalUrl)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        try {
            // If the code field is missing, the code defaults to 6 and the message to "".
            setResult(GLProtoResult(results?.get(com.netease.xcrash.Util.d(""))?.asInt ?: 6, results?.get(com.netease.xcrash.Util.d(""))?.asString ?: ""))
            // If the field is missing, null.toString() produces the text "null". Any exception is
            // swallowed, leaving familyMapping unchanged.
            familyMapping = JsonUtil.fromJson(results?.get(com.netease.xcrash.Util.d("")).toString() , KolFamilyMapping::class.java)
        } catch (e: Exception) {

        }
    }
}

/*
 * Fetches an SDK token. packParams sends one type value, chosen by whether MinorHelper reports
 * minor mode. unpackResults copies the token string out of the response object.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonObject
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetGmSdkTokenProto : GLApiProto() {
    var gmSdkToken: String? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params == null) {
            return
        }
        // The request type depends on minor mode at the moment of packing, so a mode change only
        // affects later requests.
        val type = if (MinorHelper.isMinorMode()) {
            Util.d("")
        } else {
            Util.d("")
        }
        params.addProperty(Util.d(""), type)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        if (results == null) {
            return
        }
        val key = Util.d("")
        // The token is set only when the key exists, so a missing key leaves gmSdkToken at its
        // previous value.
        if (results[key] != null) {
            gmSdkToken = results[key].asString
        }
    }
}

/*
 * Requests a token and stores the returned string. One of two parameter values is chosen by
 * whether minor mode is on at the moment packParams runs.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetGmSdkTokenProto : GLApiProto() {

    override fun api(): String = Util.d("")

    var gmSdkToken: String? = null

    override fun packParams(obj: JsonObject?) {
        super.packParams(obj)
        obj?.run {
            // The parameter value depends on whether minor mode is active
            val value = if (MinorHelper.isMinorMode()) Util.d("") else Util.d("")
            addProperty(Util.d(""), value)
        }
    }

    override fun unpackResults(obj: JsonObject?) {
        super.unpackResults(obj)
        val token = Util.d("")
        // gmSdkToken keeps its previous value, which is null at first, when the body or the field
        // is missing.
        if (obj?.get(token) != null) {
            gmSdkToken = obj.get(token).asString
        }
    }
}

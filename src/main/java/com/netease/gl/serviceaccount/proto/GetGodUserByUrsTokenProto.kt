/*
 * Requests a user record for an app id, token and type. unpackResults maps the whole result object
 * onto SimpleGodUser through JsonUtil.
 */
package com.netease.gl.serviceaccount.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceaccount.db.entity.SimpleGodUser
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetGodUserByUrsTokenProto(val appId: String?, val token: String?, val type: Int?) : GLApiProto() {

    override fun api() = Util.d("")

    var godUser: SimpleGodUser? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Gson writes a null argument as JSON null rather than omitting the property.
        params?.run {
            addProperty(Util.d(""), appId)
            addProperty(Util.d(""), token)
            addProperty(Util.d(""), type)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // When results is null, godUser keeps its current value, which is null on a fresh
        // instance.
        results?.let {
            godUser = JsonUtil.fromJson(it, SimpleGodUser::class.java)
        }
    }
}

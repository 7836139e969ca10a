/*
 * Fetches a single function service by its id. packParams adds the id to the outgoing request
 * object, and unpackResults turns the reply object into serviceInfo.
 */
package com.netease.gl.serviceim.business.functionservice.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetFunctionServiceByIdProto(val id: String?) : GLApiProto() {
    var serviceInfo: FunctionServiceInfoEntity? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.run {
            // A null id leaves the key out entirely rather than sending a null value. A null
            // params object also adds nothing.
            this@GetFunctionServiceByIdProto.id?.let { addProperty(Util.d(""), it) }
        }
    }

    override fun unpackResults(results: JsonObject) {
        super.unpackResults(results)
        serviceInfo = JsonUtil.fromJson(results, FunctionServiceInfoEntity::class.java)
    }
}

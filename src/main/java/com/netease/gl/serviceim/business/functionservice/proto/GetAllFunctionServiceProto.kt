/*
 * Requests the full list of function services from a GLApiProto endpoint and keeps the parsed
 * entities for the caller to read once the reply is unpacked.
 */
package com.netease.gl.serviceim.business.functionservice.proto

import com.google.gson.JsonArray
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetAllFunctionServiceProto : GLApiProto() {
    var infoEntityList: List<FunctionServiceInfoEntity>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonArray) {
        super.unpackResults(results)
        // The results array is read with the entity's list type token, so infoEntityList stays
        // null until a reply arrives.
        infoEntityList = JsonUtil.fromJson(results, FunctionServiceInfoEntity.LIST_TYPE_TOKEN)
    }
}

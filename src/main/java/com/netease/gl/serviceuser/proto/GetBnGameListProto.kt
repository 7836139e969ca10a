/*
 * Requests a list of BnGameEntity items for an optional role and square. packParams adds each id
 * that is not null to the request parameters, and unpackResults parses the returned JSON array
 * into bnGameList.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.bean.BnGameEntity
import com.netease.xcrash.Util

class GetBnGameListProto(val roleId: String?, val squareId: String?) : GLApiProto() {
    /**
     * Stays null until unpackResults runs; after that it holds whatever JsonUtil.fromJson produces
     * for the array.
     */
    var bnGameList: List<BnGameEntity>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params == null) {
            return
        }
        roleId?.let { params.addProperty(Util.d(""), it) }
        squareId?.let { params.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        bnGameList = JsonUtil.fromJson(results, BnGameEntity.LIST_TYPE_TOKEN)
    }
}

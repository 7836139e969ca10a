/*
 * Requests a list of games, optionally filtered by role id and square id, and parses the reply
 * array into bnGameList.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceuser.bean.BnGameEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetBnGameListProto(val roleId:String?,val squareId:String?): GLApiProto() {
    var bnGameList: List<BnGameEntity>? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Each filter is added only when non-null, so a null roleId or squareId omits its key
        // rather than sending null.
        roleId?.let {
            params?.addProperty(Util.d(""),it)
        }
        squareId?.let {
            params?.addProperty(Util.d(""),it)
        }
    }

    override fun unpackResults(array: JsonArray?) {
        super.unpackResults(array)
        bnGameList = JsonUtil.fromJson(array, BnGameEntity.LIST_TYPE_TOKEN)

    }
}

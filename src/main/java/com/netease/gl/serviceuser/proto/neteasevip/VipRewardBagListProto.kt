/*
 * Describes a call that sends the constant NeteaseVipCustomizedInfo.VIP_REWARD_BAG as one field
 * and turns the returned JSON array into the info list.
 */
package com.netease.gl.serviceuser.proto.neteasevip

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

class VipRewardBagListProto : GLExpProto() {
    override fun api(): String {
        return Util.d("")
    }

    /**
     * Stays null until unpackResults runs, and is set back to null when the results array is null.
     */
    var info: List<NeteaseVipCustomizedInfo>? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        params?.apply {
            addProperty(Util.d(""), NeteaseVipCustomizedInfo.VIP_REWARD_BAG)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)

        // Clearing info here stops a list from an earlier response from surviving a null result.
        if (results == null) {
            info = null
            return
        }

        // LIST_TYPE_TOKEN supplies the generic List type, which a plain class literal cannot
        // express.
        info = JsonUtil.fromJson<List<NeteaseVipCustomizedInfo>>(results, NeteaseVipCustomizedInfo.LIST_TYPE_TOKEN.type)
    }
}

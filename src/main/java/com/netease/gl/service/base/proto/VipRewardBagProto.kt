/*
 * Requests the reward-bag kind of VIP customized info and parses the response array into a list
 * that getRewardBags returns.
 */
package com.netease.gl.service.base.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipCustomizedInfo
import com.netease.xcrash.Util

class VipRewardBagProto : GLExpProto() {

    /**
     * Stays null until a non-null response array is unpacked.
     */
    private var result: List<NeteaseVipCustomizedInfo?>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), NeteaseVipCustomizedInfo.VIP_REWARD_BAG)
    }

    override fun unpackResults(results: JsonArray?) {
        // The base class handles the response first, and the list is parsed only after that.
        super.unpackResults(results)
        if (results != null) {
            result = JsonUtil.fromJson(results, NeteaseVipCustomizedInfo.LIST_TYPE_TOKEN)
        }
    }

    /** The reward bags read from the response (GLBaseProto's getResult() is the request's outcome). */
    fun getRewardBags(): List<NeteaseVipCustomizedInfo?>? {
        return result
    }
}

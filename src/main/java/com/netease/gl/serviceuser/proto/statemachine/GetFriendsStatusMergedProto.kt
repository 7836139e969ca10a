/*
 * Sends an app key list and a uid list as two JSON arrays. Unlike the other status requests here,
 * it parses StateMachineInfo entries straight from a response array instead of from a field of a
 * response object. Both overrides call the GLApiProto version first.
 */
package com.netease.gl.serviceuser.proto.statemachine

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.xcrash.Util

class GetFriendsStatusMergedProto(val appKeyList: List<String>?, val uidList: List<String>?) : GLApiProto() {
    var statusList: List<StateMachineInfo>? = null

    override fun api(): String {
        return Util.d("R0(PJ 0YJO\"ST\u0006T")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            // gameArray holds the appKeyList entries, and a null list still adds an empty array.
            val gameArray = JsonArray()
            appKeyList?.forEach {
                gameArray.add(it)
            }
            add(Util.d("_gc"), gameArray)

            val uidArray = JsonArray()
            uidList?.forEach { uidArray.add(it) }
            add(Util.d("\\"), uidArray)
        }
    }

    /**
     * This override receives the whole response as a JsonArray, so fromJson needs no field lookup.
     */
    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        try {
            statusList = JsonUtil.fromJson(results, StateMachineInfo.LIST_TYPE_TOKEN)
        } catch (e:Exception){
            // malformed results leave the list unchanged
        }
    }
}

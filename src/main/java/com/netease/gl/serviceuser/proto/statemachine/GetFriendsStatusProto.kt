/*
 * Sends a single app key list as a JSON array and fills statusList with StateMachineInfo entries
 * from one array field of the response object. Both overrides call the GLApiProto version first,
 * and statusList stays null until unpackResults parses successfully.
 */
package com.netease.gl.serviceuser.proto.statemachine

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.xcrash.Util

class GetFriendsStatusProto(val appKeyList: List<String>?) : GLApiProto() {
    var statusList: List<StateMachineInfo>? = null

    override fun api(): String {
        return Util.d("R0(RVW 0KFMST\u0006T")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            val gameArray = JsonArray()
            appKeyList?.forEach {
                gameArray.add(it)
            }
            // This key differs from the one GetFriendsStatusMergedProto uses for the same list; a
            // null appKeyList gives [].
            add(Util.d("UVFLK"), gameArray)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A non-array field makes asJsonArray throw into the catch.
        try {
            statusList = JsonUtil.fromJson(
                results?.get(Util.d("ZZWGLS"))?.asJsonArray,
                StateMachineInfo.LIST_TYPE_TOKEN
            )
        } catch (e:Exception){
            // malformed results leave the list unchanged
        }
    }
}

/*
 * Handles the request and response the same way as BatchGetStatusProto, differing only in the
 * string returned by api(). The game and uid lists go out as two JSON arrays, and statusList is
 * filled from one array field of the response object. Both overrides run the GLApiProto version
 * before their own work.
 */
package com.netease.gl.serviceuser.proto.statemachine

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.xcrash.Util

class BatchGetStatusV2Proto(val gameList: List<String>?, val uidList: List<String>?) :
    GLApiProto() {
    var statusList: List<StateMachineInfo>? = null

    override fun api(): String {
        return Util.d("R0(OM 0Y[PV0KBT\"ST\u0006T")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // If params is null, nothing is added. If a list is null, its key still gets an empty
        // array; for example, a null uidList yields [] while ["7"] yields ["7"].
        params?.apply {
            val gameArray = JsonArray()
            gameList?.forEach {
                gameArray.add(it)
            }
            add(Util.d("_gc"), gameArray)

            val uidArray = JsonArray()
            uidList?.forEach { uidArray.add(it) }
            add(Util.d("\\"), uidArray)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A missing results object or field passes null to fromJson; a field that is not an array
        // makes asJsonArray throw, which ends in the catch.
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

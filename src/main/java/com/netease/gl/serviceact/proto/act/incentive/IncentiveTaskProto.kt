/*
 * Builds an incentive task request from a square id and a list of task types, and parses the JSON
 * array reply into incentiveTaskList. The base class packs and unpacks first in each step, so its
 * fields come before the ones added here.
 */
package com.netease.gl.serviceact.proto.act.incentive

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.servicenet.proto.GLIncentiveProto
import com.netease.xcrash.Util

class IncentiveTaskProto(val squareId: String?, val types: List<IncentiveTask.Type>?) : GLIncentiveProto() {
    var incentiveTaskList: List<IncentiveTask>? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), squareId)

        val array = JsonArray()
        // Types are sent by enum name, and a null types list still sends an empty array, because
        // the array is always added.
        types?.forEach { array.add(it.name) }

        params?.add(Util.d(""), array)
        params?.addProperty(Util.d(""), true)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)

        // Stays null until a reply is unpacked, and each later reply replaces the earlier list.
        incentiveTaskList = JsonUtil.fromJson(results, IncentiveTask.LIST_TYPE_TOKEN)
    }
}

/*
 * Builds a request carrying a square id and a list of task type names, then turns the returned
 * JSON array into incentive task beans held in incentiveTaskList. The base class processes the
 * array first, and the list stays null until a response is unpacked.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.servicenet.proto.GLIncentiveProto
import com.netease.xcrash.Util

class IncentiveTaskProto constructor(val squareId: String?, val types: List<IncentiveTask.Type>?): GLIncentiveProto() {

  var incentiveTaskList: List<IncentiveTask>? = null

  override fun api(): String? {
    return Util.d("")
  }

  override fun packParams(obj: JsonObject?) {
    super.packParams(obj)
    obj?.addProperty(Util.d(""), squareId)
    val jsonArray = JsonArray()
    // Each type is sent by its enum name; a null or empty types list still sends an empty array.
    types?.forEach {
      jsonArray.add(it.name)
    }
    obj?.add(Util.d(""), jsonArray)
  }

  override fun unpackResults(result: JsonArray?) {
    super.unpackResults(result)
    this.incentiveTaskList = JsonUtil.fromJson<List<IncentiveTask>>(result, IncentiveTask.LIST_TYPE_TOKEN)
  }
}

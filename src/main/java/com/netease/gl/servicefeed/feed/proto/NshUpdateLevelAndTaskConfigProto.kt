/*
 * Sends the selected level types and task types as two JSON string arrays under keys from Util.d.
 * No result handler is overridden, so nothing is parsed from the reply here.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class NshUpdateLevelAndTaskConfigProto(
    val selectedLevelTypeList: List<String>?,
    val selectedTaskTypeList: List<String>?,
): GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)
        // A null list still produces an empty array, so whenever jsonObject is non-null both keys
        // are present in the request.
        val levelArr = JsonArray()
        selectedLevelTypeList?.forEach {
            levelArr.add(it)
        }
        val taskArr = JsonArray()
        selectedTaskTypeList?.forEach {
            taskArr.add(it)
        }
        jsonObject?.add(Util.d(""), levelArr)
        jsonObject?.add(Util.d(""), taskArr)
    }

}

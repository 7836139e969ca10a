/*
 * Requests draw information for one activity and a deduplicated id list of a given type, then
 * reads one array from the reply object into actDrawInfoList. The list stays null when the reply
 * or its key is missing.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetActMultiDrawInfoProto(val actId: String, val asIdList: List<String>?, val asType: Int) : GLActProto() {
    var actDrawInfoList: List<ActDrawInfo>? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            this.addProperty(Util.d(""), actId)
            val asIds = JsonArray()
            // distinct drops repeated ids while keeping order; a null list sends an empty array.
            asIdList?.distinct()?.forEach {
                asIds.add(it)
            }
            this.add(Util.d(""), asIds)
            this.addProperty(Util.d(""), asType)
        }

    }

    override fun unpackResults(result: JsonObject?) {
        super.unpackResults(result)
        if (result != null && result.has(Util.d(""))) {
            // An anonymous TypeToken carries the generic List<ActDrawInfo> type so Gson can build
            // the element objects.
            actDrawInfoList =  JsonUtil.fromJson<List<ActDrawInfo>>(result.getAsJsonArray(Util.d("")),object : TypeToken<List<ActDrawInfo>>() {})
        }
    }
}

/*
 * Requests sleep-activity data for one activity and a deduplicated id list, then parses the reply
 * array into ActSleepInfo items, tags each with the activity id and wraps them in
 * actSleepInfoResult.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfoResult
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetActSleepInfoProto(val actId: String, val asIdList: List<String>?) : GLActProto() {
    var actSleepInfoResult: ActSleepInfoResult? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        val asIds = JsonArray()
        // distinct keeps only the first copy of each id; a null list sends an empty array.
        asIdList?.distinct()?.forEach {
            asIds.add(it)
        }
        params?.add(Util.d(""), asIds)
        // A fixed value of 27 is sent under this key on every request.
        params?.addProperty(Util.d(""), 27)
    }

    override fun unpackResults(array: JsonArray?) {
        super.unpackResults(array)
        val sleepList = JsonUtil.fromJson<List<ActSleepInfo>>(array, ActSleepInfo.getLIST_TYPE_TOKEN())
        sleepList?.forEach {
            // Unlike the flatbread request, items here are accessed without a safe call, so each
            // is treated as non-null.
            it.actId = actId
        }
        actSleepInfoResult = ActSleepInfoResult(sleepList)

    }
}

/*
 * Requests sleep info for one activity and a list of asIds, then wraps the parsed entries in an
 * ActSleepInfoResult. actSleepInfoResult stays null until unpackResults runs.
 */
package com.netease.gl.serviceact.proto.act.sleep

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfoResult
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetActSleepInfoProto(val actId: String?, val asIdList: List<String>?): GLActProto() {
    var actSleepInfoResult: ActSleepInfoResult? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        val array = JsonArray()
        // A null asIdList sends an empty array rather than leaving the key out.
        asIdList?.toList()?.forEach {
            array.add(it)
        }
        params?.add(Util.d(""), array)
        // The fixed integer 27 is added every time, whatever the constructor arguments.
        params?.addProperty(Util.d(""), 27)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        val infoList: MutableList<ActSleepInfo>? = JsonUtil.fromJson(results, ActSleepInfo.getLIST_TYPE_TOKEN().type)
        // Each parsed entry is given the actId this request was built with, replacing whatever the
        // JSON held there.
        infoList?.forEach {
            it.actId = this.actId
        }
        // If parsing returns null, the ActSleepInfoResult is still created, holding a null list.
        actSleepInfoResult = ActSleepInfoResult(infoList)
    }
}

/*
 * Requests the milestone-node action of an activity. packParams sends the two ids together with
 * the milestone task type constant from ActTaskInfo, and unpackResults parses the whole result
 * object into DoMilestoneNodeResult.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.DoMilestoneNodeResult
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class DoMilestoneNodeProto(val actId: String, val asId: String) : GLActProto() {
    override fun api(): String {
       return Util.d("")
    }
    var doMilestoneNodeResult: DoMilestoneNodeResult? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            // actId and asId are declared non-null, so both let blocks always run.
            actId?.let { addProperty(Util.d(""), it) }
            asId?.let { addProperty(Util.d(""), it) }
            addProperty(Util.d(""), ActTaskInfo.TASK_TYPE_MILESTONE)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        doMilestoneNodeResult = JsonUtil.fromJson(results, DoMilestoneNodeResult::class.java)
    }
}

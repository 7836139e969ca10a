/*
 * Requests milestone information for one activity and one asId, and parses the object reply into
 * ActMilestoneInfo, kept in actInfo.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.ActMilestoneInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * 获取里程碑信息
 */
class GetMilestoneInfoProto(
    val actId: String?,
    val asId: String?,
) : GLActProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Nothing is added when params is null; actId and asId are each sent only when non-null.
        params?.let {
            actId?.let {
                params.addProperty(Util.d(""), actId)
            }
            asId?.let {
                params.addProperty(Util.d(""), asId)
            }
            // The task type ActTaskInfo.TASK_TYPE_MILESTONE is sent in every request, whatever
            // actId and asId are.
            params.addProperty(Util.d(""), ActTaskInfo.TASK_TYPE_MILESTONE)

        }
    }

    var actInfo: ActMilestoneInfo? = null

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        actInfo = JsonUtil.fromJson(results, ActMilestoneInfo::class.java)
    }
}

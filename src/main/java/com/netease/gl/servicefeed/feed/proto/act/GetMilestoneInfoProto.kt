/*
 * Fetches milestone information for an activity and sends the same fields as the milestone-node
 * request: the optional actId and asId plus the milestone task type. The whole reply object is
 * deserialized into ActMilestoneInfo and kept in actInfo, which callers read once unpackResults
 * has run.
 */
package com.netease.gl.servicefeed.feed.proto.act

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ActMilestoneInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetMilestoneInfoProto(
    val actId: String?,
    val asId: String?): GLActProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)
        jsonObject?.apply {
            // Ids that are null are left out of the request.
            actId?.let { addProperty(Util.d(""), it) }
            asId?.let { addProperty(Util.d(""), it) }
            addProperty(Util.d(""), ActTaskInfo.TASK_TYPE_MILESTONE)

        }
    }

    var actInfo: ActMilestoneInfo? = null
    override fun unpackResults(jsonObject: JsonObject?) {
        super.unpackResults(jsonObject)
        actInfo = JsonUtil.fromJson(jsonObject, ActMilestoneInfo::class.java)
    }
}

/*
 * Fetches one incentive task for a square and a task type and parses the reply into incentiveTask.
 */
package com.netease.gl.serviceact.proto.act.incentive

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.servicenet.proto.GLIncentiveProto
import com.netease.xcrash.Util

class IncentiveSingleTaskInfoProto (
    val squareId: String?,
    val type: String?
) : GLIncentiveProto() {
    /**
     * These codes are exposed for callers to compare with a reply's code, and nothing in this
     * class reads them.
     */
    companion object {
        const val TASK_OUT_OF_DATE_CODE = 60050
        const val RISK_USER_ERROR_CODE = 60003
    }

    override fun api() = Util.d("")

    var incentiveTask: IncentiveTask ?= null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), squareId)
        params?.addProperty(Util.d(""), type)
        // A constant true flag is always sent alongside the two caller values.
        params?.addProperty(Util.d(""), true)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        incentiveTask = JsonUtil.fromJson(results, IncentiveTask::class.java)
    }
}

/*
 * Queries a single incentive task, sending the square id and the task type as parameters. The
 * reply object is mapped onto IncentiveTask and kept in incentiveTask. The class also exposes a
 * fixed error code through its companion.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.servicenet.proto.GLIncentiveProto
import com.netease.xcrash.Util

/**
 *@description: 查询单个激励任务信息
 */
class IncentiveSingleTaskInfoProto(val squareId: String, val type: String) : GLIncentiveProto() {

    /**
     * Null until unpackResults has run.
     */
    var incentiveTask: IncentiveTask? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        json?.addProperty(Util.d(""), squareId)
        json?.addProperty(Util.d(""), type)
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        incentiveTask = JsonUtil.fromJson(json, IncentiveTask::class.java)
    }

    companion object {

        /**
         * Readable without an instance through the companion; this class never reads it itself.
         */
        const val RISK_USER_ERROR_CODE = 60003
    }

}

/*
 * Fetches a level and task configuration with no request parameters of its own beyond those the
 * base class adds. It parses the JSON reply into result.
 */
package com.netease.gl.serviceact.proto.act.nsh

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.nsh.NshLevelAndTaskConfig
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class NshLevelAndTaskConfigProto: GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }
    override fun packParams(params: JsonObject?) {
        // No parameters are added here, only whatever the base packParams supplies.
        super.packParams(params)
    }

    var result : NshLevelAndTaskConfig? = null

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Replaces result on every reply.
        result = JsonUtil.fromJson<NshLevelAndTaskConfig>(results, NshLevelAndTaskConfig::class.java)
    }

}

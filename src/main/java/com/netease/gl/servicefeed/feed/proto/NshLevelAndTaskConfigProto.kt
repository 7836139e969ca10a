/*
 * Fetches level and task configuration. The request carries only what the base class adds, and
 * unpackResults maps the reply object onto result.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.nsh.NshLevelAndTaskConfig
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class NshLevelAndTaskConfigProto : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    /**
     * Adds no fields of its own.
     */
    override fun packParams(json: JsonObject?) {
        super.packParams(json)
    }

    /**
     * Null until a reply is unpacked.
     */
    var result: NshLevelAndTaskConfig? = null

    override fun unpackResults(data: JsonObject?) {
        super.unpackResults(data)
        result = JsonUtil.fromJson(data, NshLevelAndTaskConfig::class.java)
    }
}

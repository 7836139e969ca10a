/*
 * Fetches the global configuration for one activity template and parses the whole response object
 * into config. The same actTemplateId is sent with the request and then written back into the
 * parsed config, so the result carries the id it was requested with.
 */
package com.netease.gl.serviceact.proto.act.preguild

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildV2GlobalConfig
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GamePreGuildV2GlobalConfigProto(val actTemplateId: String?) : GLApiProto() {

    var config: GamePreGuildV2GlobalConfig? = null

    override fun api(): String {
        return Util.d("")
    }

    /**
     * params is nullable here, so a null params or a null actTemplateId adds nothing.
     */
    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        actTemplateId?.let {
            params?.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        // apply runs only on a non-null parse result, so a null result leaves config null and sets
        // no id.
        config = JsonUtil.fromJson(results, GamePreGuildV2GlobalConfig::class.java)?.apply {
            this.setActTemplateId(actTemplateId)
        }
    }
}

/*
 * Request object for a pre-build notification that always sends the non-null appKey and maps the
 * full response into preBuildNotify.
 */
package com.netease.gl.serviceact.proto.act.preguild

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.preguild.PreBuildNotifyEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 预建通知
 */
class PreBuildNotifyProto (val appKey:String): GLApiProto(){
    override fun api() = Util.d("")

    var preBuildNotify:PreBuildNotifyEntity?= null
    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // appKey cannot be null here, so the property is added whenever params itself is non-null.
        params?.addProperty(Util.d(""),appKey)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // The entire results object is deserialized, so any extra fields are left to the entity's
        // own mapping.
        preBuildNotify = JsonUtil.fromJson(results,PreBuildNotifyEntity::class.java)
    }
}

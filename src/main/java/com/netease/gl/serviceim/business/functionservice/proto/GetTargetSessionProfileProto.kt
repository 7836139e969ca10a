/*
 * Fetches profile entries for one session, identified by a session type and a target. The parsed
 * list is stored in profileList once the reply array is unpacked.
 */
package com.netease.gl.serviceim.business.functionservice.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.functionservice.ProfileEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetTargetSessionProfileProto(val sessionType: String?, val target: String?) : GLApiProto() {
    var profileList: List<ProfileEntity>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.run {
            // Each argument is added only when it is non-null. If both are null, the request
            // carries only what the base class packed.
            sessionType?.let { addProperty(Util.d(""), it) }
            target?.let { addProperty(Util.d(""), it) }
        }
    }

    override fun unpackResults(results: JsonArray) {
        super.unpackResults(results)
        // The explicit type argument matches the list token, so the result is typed as
        // List<ProfileEntity>.
        profileList = JsonUtil.fromJson<List<ProfileEntity>>(results, ProfileEntity.LIST_TYPE_TOKEN)
    }
}

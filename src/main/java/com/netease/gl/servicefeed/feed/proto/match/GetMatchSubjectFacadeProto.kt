/*
 * Requests a match subject by id and reads one config object from the result three ways: as an
 * AppConfigEntity, as a single string field kept in squareId, and as a MatchSubjectSquareInfo.
 * Exceptions are swallowed.
 */
package com.netease.gl.servicefeed.feed.proto.match

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.match.MatchSubjectSquareInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetMatchSubjectFacadeProto(val id: String?) : GLApiProto() {

    override fun api(): String = Util.d("")

    var config: AppConfigEntity? = null

    var squareId: String? = null

    var squareInfo: MatchSubjectSquareInfo? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), id)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            // getAsJsonObject throws if the value is present but not an object; the empty catch
            // then leaves all three fields as they were, and a later failure keeps those already
            // assigned.
            val configElement = results?.getAsJsonObject(Util.d(""))
            config = JsonUtil.fromJson(configElement, AppConfigEntity::class.java)

            // runCatching turns a non-string value into null instead of aborting the remaining
            // decode.
            squareId = kotlin.runCatching { configElement?.get(Util.d(""))?.asString }.getOrNull()

            squareInfo = JsonUtil.fromJson(configElement, MatchSubjectSquareInfo::class.java)
        } catch (e: Exception) {

        }
    }
}

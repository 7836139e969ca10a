/*
 * Builds a GlAiProto request that adds squareId and additionalInfo to the params object, and in
 * unpackResults maps the whole results object onto one SideBarBadge held in sideBarStatus.
 */
package com.netease.gl.servicefeed.feed.proto.ai

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.SideBarBadge
import com.netease.gl.servicenet.proto.GlAiProto
import com.netease.xcrash.Util

class SideBarStatusProto(
    private val squareId: String?,
    private val additionalInfo: String?
) : GlAiProto() {

    var sideBarStatus: SideBarBadge? = null

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Null values are skipped, so the key is absent rather than sent as JSON null.
        squareId?.let { params?.addProperty(Util.d(""), it) }
        additionalInfo?.let { params?.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        sideBarStatus = JsonUtil.fromJson(results, SideBarBadge::class.java)
    }

}

/*
 * Sends squareId through the GlAiProto params, and in unpackResults reads the response array into
 * templateList as AiImageTemplate items using the type from LIST_TYPE_TOKEN.
 */
package com.netease.gl.servicefeed.feed.proto.ai

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate
import com.netease.gl.servicenet.proto.GlAiProto
import com.netease.xcrash.Util

class SquareAiTemplatesProto(
    private val squareId: String?
) : GlAiProto() {

    var templateList: List<AiImageTemplate>? = null

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null squareId is still written, as JSON null, rather than left out.
        params?.addProperty(Util.d(""), squareId)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        templateList = JsonUtil.fromJson<List<AiImageTemplate>>(results, AiImageTemplate.LIST_TYPE_TOKEN.type)
    }

}

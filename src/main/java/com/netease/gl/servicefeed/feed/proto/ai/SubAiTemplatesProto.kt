/*
 * Requests the AiImageStyle entries for one templateId. packParams writes the id, and
 * unpackResults converts the returned JSON array into templateList using the type from
 * AiImageStyle.LIST_TYPE_TOKEN.
 */
package com.netease.gl.servicefeed.feed.proto.ai

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.AiImageStyle
import com.netease.gl.servicenet.proto.GlAiProto
import com.netease.xcrash.Util

class SubAiTemplatesProto(
    private val templateId: String?
) : GlAiProto() {

    var templateList: List<AiImageStyle>? = null

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null templateId is written as JSON null instead of being skipped.
        params?.addProperty(Util.d(""), templateId)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        templateList = JsonUtil.fromJson<List<AiImageStyle>>(results, AiImageStyle.LIST_TYPE_TOKEN.type)
    }

}

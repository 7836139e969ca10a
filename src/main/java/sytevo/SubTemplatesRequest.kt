/*
 * Fetches the styles under one AI template, sending templateId and turning the JSON array reply
 * into a list of AiImageStyle.
 */
package sytevo


import com.netease.gl.servicefeed.feed.proto.ai.SubAiTemplatesProto
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.AiImageStyle
import com.netease.gl.servicenet.proto.SyteVoProto

class SubAiTemplatesProto(
    private val templateId: String?
): SyteVoProto() {
    override fun api() = "/ai-creation/ai-template/sub-templates"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("templateId", templateId)
    }

    /**
     * Null until unpackResults runs; it holds AiImageStyle entries, though it shares the name
     * templateList with the other template requests.
     */
    var templateList: List<AiImageStyle>? = null
        private set

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        templateList = JsonUtil.fromJsonArray<List<AiImageStyle>>(results, AiImageStyle.LIST_TYPE_TOKEN.type)

    }
}

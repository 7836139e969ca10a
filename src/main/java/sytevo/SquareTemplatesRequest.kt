/*
 * Fetches the AI image templates shown on one square. squareId is always sent, as JSON null when
 * missing, and the JSON array reply becomes a list of AiImageTemplate in templateList.
 */
package sytevo


import com.netease.gl.servicefeed.feed.proto.ai.SquareAiTemplatesProto
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate
import com.netease.gl.servicenet.proto.SyteVoProto

class SquareAiTemplatesProto(
    private val squareId: String?
): SyteVoProto() {
    override fun api() = "/ai-creation/ai-template/square-templates"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("squareId", squareId)
    }

    var templateList: List<AiImageTemplate>? = null
        private set

    /**
     * Overrides the JsonArray form, so the reply is read as a top-level array.
     */
    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        templateList = JsonUtil.fromJsonArray<List<AiImageTemplate>>(results, AiImageTemplate.LIST_TYPE_TOKEN.type)
    }
}

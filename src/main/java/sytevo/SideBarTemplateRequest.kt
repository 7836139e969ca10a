/*
 * Fetches the side-bar templates for a square; the JSON array reply is parsed into SideBarTemplate
 * items and exposed read-only as templateList.
 */
package sytevo



import com.netease.gl.servicefeed.feed.proto.ai.SideBarTemplateProto
import com.netease.gl.servicefeed.feed.proto.ai.SideBarStatusProto
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.SideBarTemplate
import com.netease.gl.servicenet.proto.SyteVoProto

class SideBarTemplateProto(
    private val squareId: String?,
) : SyteVoProto() {
    override fun api() = "/ai-creation/ai-template/side-bar-template"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null squareId is still sent, as JSON null, unlike SideBarStatusProto, which omits
        // it.
        params?.addProperty("squareId", squareId)
    }

    /**
     * Null until unpackResults runs.
     */
    var templateList: List<SideBarTemplate>? = null
        private set

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // Passes the type token itself, where AiTemplatesProto passes LIST_TYPE_TOKEN.type.
        templateList = JsonUtil.fromJsonArray(results, SideBarTemplate.LIST_TYPE_TOKEN)
    }
}

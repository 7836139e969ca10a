/*
 * Fetches AI image templates by id. packParams always sends a templateIds array, which is empty
 * when the list is null. unpackResults maps the JSON array reply to a list of AiImageTemplate.
 */
package sytevo


import com.netease.gl.servicefeed.feed.proto.ai.AiTemplatesProto
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate
import com.netease.gl.servicenet.proto.SyteVoProto

class AiTemplatesProto(
    private val templateIds: List<String>?,
): SyteVoProto() {
    override fun api() = "/ai-creation/ai-template/get-templates"

    var templateList: List<AiImageTemplate>? = null
        private set

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Unlike the save and delete requests, a null list is still sent, as an empty array.
        val ids = JsonArray().apply {
            templateIds?.forEach { add(it) }
        }
        params?.add("templateIds", ids)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        templateList = JsonUtil.fromJsonArray<List<AiImageTemplate>>(results, AiImageTemplate.LIST_TYPE_TOKEN.type)
    }
}

/*
 * Fetches the state of one AI creation task by taskId and maps the reply object onto
 * GenerateAiImageResult, which is kept read-only in aiImageResult.
 */
package sytevo


import com.netease.gl.servicefeed.feed.proto.ai.GenerateAiImgResultProto
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageResult
import com.netease.gl.servicenet.proto.SyteVoProto

class GenerateAiImgResultProto(
    private val taskId: String,
    private val subTaskResult: Boolean = true,
) : SyteVoProto() {

    override fun api() = "/ai-creation/ai-creation-task/task-info"

    var aiImageResult: GenerateAiImageResult? = null
        private set

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("taskId", taskId)
        params?.addProperty("subTaskResult", subTaskResult)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // The whole response object is mapped onto GenerateAiImageResult.
        aiImageResult = JsonUtil.fromJsonObject(results, GenerateAiImageResult::class.java)
    }
}

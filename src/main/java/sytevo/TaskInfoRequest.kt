package sytevo

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.AiImageModel
import com.netease.gl.servicenet.proto.SyteVoProto

class TaskInfoRequest(
    private val taskId: String,
    private val subTaskResult: Boolean = true,
) : SyteVoProto() {

    override fun api() = "/ai-creation/ai-creation-task/task-info"

    var aiImageResult: AiImageModel? = null
        private set

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("taskId", taskId)
        // subTaskResult defaults to true, so sub-task results are requested unless the caller
        // passes false.
        params?.addProperty("subTaskResult", subTaskResult)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // The whole response object is mapped onto AiImageModel.
        aiImageResult = JsonUtil.fromJsonObject(results, AiImageModel::class.java)
    }
}

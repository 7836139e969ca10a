/*
 * Submits an AI image generation task built from a template, an optional sub-template, a source
 * image URL, an optional prompt and a trace id. The reply object is mapped onto
 * GenerateAiImageTask and exposed as generateTask.
 */
package sytevo


import com.netease.gl.servicefeed.feed.proto.ai.SubmitGenerateAiImgProto
import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageTask
import com.netease.gl.servicenet.proto.SyteVoProto

class SubmitGenerateAiImgProto(
    private val templateId: String,
    private val subTemplateId: String?,
    private val imageUrl: String,
    private val userPrompt: String?,
    private val traceId: String?,
) : SyteVoProto() {
    override fun api() = "/ai-creation/ai-creation-task/submit-task"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("templateId", templateId)
        // subTemplateId, and traceId below, are sent even when null, as JSON null.
        params?.addProperty("subTemplateId", subTemplateId)
        params?.addProperty("imageUrl", imageUrl)
        // userPrompt, by contrast, is left out entirely when it is null or an empty string, since
        // TextUtils.isEmpty covers both cases.
        if (!TextUtils.isEmpty(userPrompt)) {
            params?.addProperty("userPrompt", userPrompt)
        }
        params?.addProperty("traceId", traceId)
    }

    var generateTask: GenerateAiImageTask? = null
        private set

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // The response object becomes a GenerateAiImageTask, which callers read from generateTask.
        generateTask = JsonUtil.fromJsonObject(results, GenerateAiImageTask::class.java)
    }
}

/*
 * Submits an AI image generation request built from template ids, an image URL, an optional prompt
 * and a trace id, and in unpackResults maps the response object onto a GenerateAiImageTask stored
 * in generateTask.
 */
package com.netease.gl.servicefeed.feed.proto.ai

import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageTask
import com.netease.gl.servicenet.proto.GlAiProto
import com.netease.xcrash.Util

class SubmitGenerateAiImgProto(
    private val templateId: String,
    private val subTemplateId: String?,
    private val imageUrl: String,
    private val userPrompt: String?,
    private val traceId: String?
) : GlAiProto() {

    var generateTask: GenerateAiImageTask? = null

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), templateId)
        // A null subTemplateId or traceId is sent as JSON null, while templateId and imageUrl
        // cannot be null by type.
        params?.addProperty(Util.d(""), subTemplateId)
        params?.addProperty(Util.d(""), imageUrl)
        // TextUtils.isEmpty is true for both null and "", so either case leaves the prompt key out
        // entirely.
        if (!TextUtils.isEmpty(userPrompt)) params?.addProperty(Util.d(""), userPrompt)
        params?.addProperty(Util.d(""), traceId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        generateTask = JsonUtil.fromJson(results, GenerateAiImageTask::class.java)
    }

}

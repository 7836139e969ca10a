/*
 * Queries the result of an AI image generation task and exposes it as aiImageResult, which only
 * this class can set. packParams sends taskId and the subTaskResult flag, which is true by
 * default. unpackResults deserializes the whole response object into GenerateAiImageResult.
 */
package com.netease.gl.servicefeed.feed.proto.ai

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageResult
import com.netease.gl.servicenet.proto.GlAiProto
import com.netease.xcrash.Util

class GenerateAiImgResultProto(
    private val taskId: String,
    private val subTaskResult: Boolean = true
) : GlAiProto() {
    override fun api(): String {
        return Util.d("")
    }

    var aiImageResult: GenerateAiImageResult? = null
        private set

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), taskId)
        params?.addProperty(Util.d(""), subTaskResult)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        aiImageResult = JsonUtil.fromJson(results, GenerateAiImageResult::class.java)
    }


}

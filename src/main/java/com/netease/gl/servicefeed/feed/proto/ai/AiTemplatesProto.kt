/*
 * Fetches AI image templates by id and stores them in templateList. packParams sends the ids as a
 * JSON array, which is empty when templateIds is null or empty. unpackResults receives a JSON
 * array rather than an object and deserializes it through the list type token.
 */
package com.netease.gl.servicefeed.feed.proto.ai

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate
import com.netease.gl.servicenet.proto.GlAiProto
import com.netease.xcrash.Util

class AiTemplatesProto(
    private val templateIds: List<String>?
) : GlAiProto() {
    override fun api(): String {
        return Util.d("")
    }

    var templateList: List<AiImageTemplate>? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        val arr = JsonArray()
        templateIds?.forEach {
            arr.add(it)
        }
        params?.add(Util.d(""), arr)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        templateList = JsonUtil.fromJson<List<AiImageTemplate>>(results, AiImageTemplate.LIST_TYPE_TOKEN.type)
    }
}

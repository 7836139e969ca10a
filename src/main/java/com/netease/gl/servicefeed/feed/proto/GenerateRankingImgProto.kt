package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GlAiProto
import com.netease.xcrash.Util

class GenerateRankingImgProto(val text: String?, val squareId: String?, val score: String?, val title: String?) : GlAiProto() {

    var image: GenerateImg? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.let {
            it.addProperty(Util.d(""), text)
            it.addProperty(Util.d(""), squareId)
            it.addProperty(Util.d(""), title)
            if (!score.isNullOrEmpty()) {
                try {
                    it.addProperty(Util.d(""), score.toInt())
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        image = JsonUtil.fromJson(results?.getAsJsonObject(Util.d("")), GenerateImg::class.java)
    }
}

package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GenerateImgProto(val text: String?, val squareId: String?) : GLApiProto() {

    var imageList: MutableList<GenerateImg>? = null

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.let {
            it.addProperty(Util.d(""), text)
            it.addProperty(Util.d(""), squareId)
            val images = JsonArray()
            it.add(Util.d(""), images)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        imageList = JsonUtil.fromJson<MutableList<GenerateImg>>(
            results?.getAsJsonArray(Util.d("")), object : TypeToken<MutableList<GenerateImg>>() {}
        )
    }
}

/*
 * Requests a page of UserAiImage records. packParams sends an optional imageId plus pageSize, and
 * unpackResults converts the returned JSON array into imageList.
 */
package com.netease.gl.servicefeed.feed.proto.ai

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.UserAiImage
import com.netease.gl.servicenet.proto.GlAiProto
import com.netease.xcrash.Util

class UserAiImagePageProto(
    private val imageId: String? = null,
    private val pageSize: Int = 20
) : GlAiProto() {

    var imageList: List<UserAiImage>? = null

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        imageId?.let { params?.addProperty(Util.d(""), it) }
        // pageSize is always added, so with the defaults UserAiImagePageProto() sends only a page
        // size of 20 and no imageId.
        params?.addProperty(Util.d(""), pageSize)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        imageList = JsonUtil.fromJson(results, UserAiImage.LIST_TYPE_TOKEN)
    }

}

/*
 * Sends user AI image ids as one JSON array for deletion, and parses no response.
 */
package com.netease.gl.servicefeed.feed.proto.ai

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GlAiProto
import com.netease.xcrash.Util

class DeleteUserAiImagesProto(
    private val imageIds: List<String>? = null
) : GlAiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // The array is added only for a non-empty list, so a null or empty imageIds sends no id
        // field at all.
        imageIds?.let {
            if(it.isNotEmpty()){
                val arr = JsonArray()
                imageIds.forEach {
                    arr.add(it)
                }
                params?.add(Util.d(""), arr)
            }
        }
    }
}

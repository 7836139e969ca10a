/*
 * Sends task ids as a JSON array so the matching AI images are saved for the user; no response is
 * parsed.
 */
package com.netease.gl.servicefeed.feed.proto.ai

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GlAiProto
import com.netease.xcrash.Util

class SaveUserAiImageProto(
    private val axTaskIds: List<String>? = null
) : GlAiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null or empty axTaskIds list leaves params without the id array.
        axTaskIds?.let {
            if(it.isNotEmpty()){
                val arr = JsonArray()
                it.forEach {
                    arr.add(it)
                }
                params?.add(Util.d(""), arr)
            }
        }
    }
}

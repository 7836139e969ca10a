/*
 * Holds one AI image style and a Gson token for reading style lists.
 */
package com.netease.gl.servicefeed.feed.model.ai

import com.google.gson.reflect.TypeToken
import java.io.Serializable

class AiImageStyle(
    val id: String,
    val parentId: String,
    val name: String,
    val cover: String,
    val userPresetPrompt: String,
    val priority: Int
): Serializable {
    companion object {

        /**
         * The anonymous subclass keeps the generic list type at runtime for Gson.
         */
        val LIST_TYPE_TOKEN = object : TypeToken<List<AiImageStyle?>?>() {}
    }
}

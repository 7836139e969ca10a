/*
 * Describes one sidebar template that Gson fills through the SerializedName keys, including a
 * nested AiImageTemplate. Every field is nullable, so a key missing from the JSON leaves that
 * field null.
 */
package com.netease.gl.servicefeed.feed.model.ai

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class SideBarTemplate(
    @SerializedName("cover")
    val cover: String?,

    /**
     * 模板名称
     */
    @SerializedName("name")
    val name: String?,

    /**
     * 优先级
     */
    @SerializedName("priority")
    val priority: Int?,

    /**
     * 模板id
     */
    @SerializedName("templateId")
    val templateId: String?,

    @SerializedName("templateInfo")
    val templateInfo: AiImageTemplate?,
) : Serializable {

    companion object {
        /**
         * The TypeToken keeps the List element type at runtime, so Gson can parse a JSON array
         * into List<SideBarTemplate>.
         */
        val LIST_TYPE_TOKEN = object : TypeToken<List<SideBarTemplate>>() {}
    }
}

/*
 * Holds one AI image template as Gson reads it, with SerializedName keys matching the property
 * names, plus a list type token and two badge constants.
 */
package com.netease.gl.servicefeed.feed.model.ai

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.StringDecrept
import java.io.Serializable

class AiImageTemplate(
    @SerializedName("badge") val badge: String?, // 角标
    @SerializedName("cover") val cover: String?, // 封面
    @SerializedName("hasSubTemplate") val hasSubTemplate: Boolean?, // 是否有样式
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?, // 名称
    @SerializedName("priority") val priority: Int?, // 优先级
    @SerializedName("squareId") val squareId: String?,
    @SerializedName("topic") val topic: String?,
    @SerializedName("uploadTips") val uploadTips: List<AiUploadTips>?, // 上传提示
    @SerializedName("userPresetPrompt") val userPresetPrompt: String?,
) : Serializable {

    companion object {
        /**
         * The anonymous subclass keeps List<AiImageTemplate?> at runtime, so Gson can build each
         * element.
         */
        val LIST_TYPE_TOKEN = object : TypeToken<List<AiImageTemplate?>?>() {}

        /**
         * Both badge values are computed once, when the companion object first loads, through
         * StringDecrept.de.
         */
        val BADGE_HOT = StringDecrept.de("")
        val BADGE_NEW = StringDecrept.de("")
    }
}

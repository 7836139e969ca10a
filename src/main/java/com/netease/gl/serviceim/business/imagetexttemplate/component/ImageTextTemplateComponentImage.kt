/*
 * Builds an image component: parse reads the JSON object under the key from Util.d, maps it to
 * ComponentImageData with JsonUtil, and stores it with the given type and order for the getters.
 */
package com.netease.gl.serviceim.business.imagetexttemplate.component

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

/**
 * Image图片数据
 */
data class ImageTextTemplateComponentImage(
    val type: String? = null,
    val order: Int = -1,
    val data: ComponentImageData? = null
) : ImageTextTemplateComponentInfo {

    override fun getComponentType(): String? = type

    override fun getComponentOrder(): Int = order

    companion object {
        fun parse(type: String?, order: Int, jsonObject: JsonObject): ImageTextTemplateComponentImage {
            val dataJsonObject = jsonObject[Util.d("")]?.asJsonObject
            // There is no fallback here, unlike the button parser: if the object is missing or
            // JsonUtil returns null, data stays null.
            val imageData: ComponentImageData? = JsonUtil.fromJson(dataJsonObject, ComponentImageData::class.java)
            return ImageTextTemplateComponentImage(type, order, imageData)
        }
    }
}

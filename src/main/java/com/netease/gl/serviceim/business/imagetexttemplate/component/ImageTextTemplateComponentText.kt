/*
 * Builds a text component by reading the string under the key from Util.d and wrapping it in
 * ComponentTextData with the given type and order.
 */
package com.netease.gl.serviceim.business.imagetexttemplate.component

import com.google.gson.JsonObject
import com.netease.xcrash.Util

/**
 * Text文本数据
 */
data class ImageTextTemplateComponentText(
    val type: String? = null,
    val order: Int = -1,
    val data: ComponentTextData? = null
) : ImageTextTemplateComponentInfo {

    override fun getComponentType(): String? = type

    override fun getComponentOrder(): Int = order

    companion object {
        fun parse(type: String?, order: Int, jsonObject: JsonObject): ImageTextTemplateComponentText {
            // The key must be present: with no safe call, a missing key makes asString throw
            // instead of leaving data null.
            val dataString = jsonObject[Util.d("")].asString
            val textData = ComponentTextData(
                dataString
            )
            return ImageTextTemplateComponentText(type, order, textData)
        }
    }
}

/*
 * Builds a button component from a template JSON object: parse reads the array under the key from
 * Util.d, converts it with JsonUtil into a button list, and stores it with the caller's type and
 * order, which the getters return.
 */
package com.netease.gl.serviceim.business.imagetexttemplate.component

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

/**
 * Button按钮数据
 */
data class ImageTextTemplateComponentButton(
    val type: String? = null,
    val order: Int = -1,
    val data: ComponentButtonData? = null
) : ImageTextTemplateComponentInfo {

    override fun getComponentType(): String? = type

    override fun getComponentOrder(): Int = order

    companion object {
        fun parse(type: String?, order: Int, jsonObject: JsonObject): ImageTextTemplateComponentButton {
            val dataArray = jsonObject[Util.d("")]?.asJsonArray
            val dataList = JsonUtil.fromJson(dataArray, ComponentButtonData.LIST_TYPE)
            // If the array is missing or the conversion gives null, an empty list is used, so data
            // is never null after parse.
            val buttonData = ComponentButtonData(dataList ?: arrayListOf())
            return ImageTextTemplateComponentButton(type, order, buttonData)
        }
    }
}

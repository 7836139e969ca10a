/*
 * Holds one title component of an image-text template: the type and order come from the caller,
 * and parse builds the ComponentTitleData from a nested JSON object. The type and order are then
 * exposed through ImageTextTemplateComponentInfo.
 */
package com.netease.gl.serviceim.business.imagetexttemplate.component

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

data class ImageTextTemplateComponentTitle (
    val type: String? = null,
    val order: Int = -1,
    val data: ComponentTitleData? = null
) : ImageTextTemplateComponentInfo {

    companion object {
        /**
         * Only the title data is read from jsonObject. When the key is absent, the null from get
         * is passed on to JsonUtil.fromJson rather than being cast.
         */
        fun parse(type: String?, order: Int, jsonObject: JsonObject): ImageTextTemplateComponentTitle {
            val data: ComponentTitleData? = JsonUtil.fromJson(jsonObject.get(Util.d(""))?.asJsonObject, ComponentTitleData::class.java)

            return ImageTextTemplateComponentTitle (
                type = type,
                order = order,
                data = data
            )
        }
    }

    override fun getComponentOrder(): Int {
        return order
    }

    override fun getComponentType(): String? {
        return type
    }
}

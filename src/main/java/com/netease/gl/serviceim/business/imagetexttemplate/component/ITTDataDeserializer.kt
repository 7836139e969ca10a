/*
 * Turns one JSON object into a component by reading its type and sort values, then passing the
 * whole object to the parse method of the matching component class.
 */
package com.netease.gl.serviceim.business.imagetexttemplate.component

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.xcrash.Util

import java.lang.reflect.Type

class ITTDataDeserializer : JsonDeserializer<ImageTextTemplateComponentInfo> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ImageTextTemplateComponentInfo? {
        val jsonObject = json?.asJsonObject
        val elementType = jsonObject?.get(Util.d(""))?.asString
        // The sort value falls back to -1 when the key is missing or the input is null.
        val sortField = jsonObject?.get(Util.d(""))?.asInt ?: -1

        try {
            // Branches are checked in order, so the first match wins; a type that matches none
            // gives null.
            return when (elementType) {
                Util.d("") -> ImageTextTemplateComponentButton.parse(elementType!!, sortField, jsonObject)
                Util.d("") -> ImageTextTemplateComponentTitle.parse(elementType!!, sortField, jsonObject)
                Util.d("") -> ImageTextTemplateComponentImage.parse(elementType!!, sortField, jsonObject)
                Util.d("") -> ImageTextTemplateComponentText.parse(elementType!!, sortField, jsonObject)
                else -> null
            }
        } catch (e: Throwable) {
            // Any error thrown by a parse method becomes null instead of propagating.
            return null
        }
    }


}

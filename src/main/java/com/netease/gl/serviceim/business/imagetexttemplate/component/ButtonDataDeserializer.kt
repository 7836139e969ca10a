/*
 * A Gson deserializer that reads the type field of a button's action object and dispatches to the
 * matching parse method. It returns null for any other type.
 */
package com.netease.gl.serviceim.business.imagetexttemplate.component

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.xcrash.Util

import java.lang.reflect.Type

class ButtonDataDeserializer : JsonDeserializer<ButtonAction> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ButtonAction? {
        // runCatching turns any exception into a null action, so the enclosing ButtonInfo still
        // deserializes. Examples are a non-object json, a non-string type or a failing parse.
        return kotlin.runCatching {
            val jsonObject = json?.asJsonObject
            val type = jsonObject?.get(Util.d(""))
            val actionType = if (jsonObject != null && type != null) {
                type.asString
            } else {
                null
            }
            // A null actionType matches neither branch, so jsonObject!! is reached only when both
            // the object and its type were present.
            when (actionType) {
                Util.d("") -> {
                    ButtonOpenUrlActionInfo.parse(actionType, jsonObject!!)
                }
                Util.d("") -> {
                    ButtonBotCmdActionInfo.parse(actionType, jsonObject!!)
                }
                else -> {
                    null
                }
            }
        } .getOrNull()
    }

}

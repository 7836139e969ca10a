/*
 * Holds an open-URL button action whose data string is read from the action JSON by parse.
 */
package com.netease.gl.serviceim.business.imagetexttemplate.component

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class ButtonOpenUrlActionInfo(
    @SerializedName("type") val type: String? = null,
    @SerializedName("data") val data: String? = null
) : ButtonAction {

    override fun getActionType(): String? {
        return type
    }

    companion object {
        fun parse(type: String?, jsonObject: JsonObject) : ButtonOpenUrlActionInfo {
            // A missing key makes get return null, and a JSON null makes asString throw. In both
            // cases the deserializer's runCatching yields a null action.
            val url = jsonObject.get(Util.d("")).asString
            return ButtonOpenUrlActionInfo(type, url)
        }
    }
}

/*
 * Holds an external contact code and a deletion flag, and builds a two-property JSON object from
 * them, writing an empty string when the code is null.
 */
package com.netease.gl.serviceim.business.wework.model

import com.google.gson.JsonObject
import com.netease.xcrash.Util
import java.io.Serializable

data class WeworkExternal(
    val externalCombineCode: String? = null,
    val isDeleted: Int = 0
): Serializable {
    fun toJson(): String {
        val jobj = JsonObject()
        jobj.addProperty(Util.d(""), isDeleted)
        jobj.addProperty(Util.d(""), externalCombineCode ?: "")
        return jobj.toString()
    }
}

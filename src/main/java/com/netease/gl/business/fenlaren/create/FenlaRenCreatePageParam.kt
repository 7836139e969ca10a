/*
 * Turns this page parameter's app key into a JSON string for the Param base. The Param name and
 * the JSON property key both come from Util.d.
 */
package com.netease.gl.business.fenlaren.create

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

class FenlaRenCreatePageParam(val appKey: String) : Param(Util.d("")) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toJsonString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11953,
                arrayOf<Class<*>>(), String::class.java)
        // When a Robust patch handles this call, its result replaces the JSON built below.
        if (result.isSupported) {
            return result.result as String
        }
        return try {
            JsonObject().apply {
                addProperty(Util.d(""), appKey)
            }.toString()
        } catch (e: JsonParseException) {
            e.printStackTrace()
            ""
        }
    }
}

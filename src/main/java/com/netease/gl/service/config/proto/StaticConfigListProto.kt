/*
 * Requests static configuration for a set of modules and stores the response through
 * StaticConfigManager. packParams writes the module names into the outgoing JSON as one array.
 * unpackResults deserializes the returned array into StaticConfig objects and passes them to
 * StaticConfigManager.parseConfig.
 */
package com.netease.gl.service.config.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.config.config.StaticConfigManager
import com.netease.gl.serviceconfig.proto.StaticConfig
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class StaticConfigListProto(private val moduleNameList: List<String>): GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        // If a Robust patch handles this call, its code replaces the default packing below.
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 94348, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        val array = JsonArray()
        // An empty module list adds no key at all, and a null params is skipped by the safe call.
        if (moduleNameList.isNotEmpty()) {
            for (moduleName in moduleNameList) {
                array.add(moduleName)
            }
            params?.add(Util.d(""), array)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 94349, arrayOf(JsonArray::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        try {
            results?.let {
                // A null parse result becomes an empty list, so parseConfig still runs for any
                // non-null results; any exception in this block is printed and swallowed.
                val config = JsonUtil.fromJson<List<StaticConfig>>(results, StaticConfig.LIST_TYPE_TOKEN) ?: emptyList()
                StaticConfigManager.parseConfig(config)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Requests one static config by module name and passes it to StaticConfigManager, which caches it
 * and writes it to storage.
 */
package com.netease.gl.service.config.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.config.config.StaticConfigManager
import com.netease.gl.serviceconfig.proto.StaticConfig
import com.netease.gl.servicenet.proto.GLApiProto

class StaticConfigByNameProto(private val moduleName:String): GLApiProto() {
    override fun api(): String {
        return com.netease.xcrash.Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(com.netease.xcrash.Util.d(""), moduleName)
    }

    var config:StaticConfig? = null

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        if(results != null){
            try {
                // The whole results object is parsed as one StaticConfig. Wrapping it in a list
                // feeds parseConfig, which drops it if the module name or item is empty. A null
                // config becomes an empty list, so nothing is stored.
                config = JsonUtil.fromJson(results, StaticConfig::class.java)
                val list = config?.let { listOf(it) }?:emptyList()
                StaticConfigManager.parseConfig(list)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
}

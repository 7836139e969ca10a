/*
 * Requests the configs of one module from an API, sending the module, a child-name filter and a
 * fixed extra property, and exposes the returned entities as configList.
 */
package com.netease.gl.service.config.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicenet.proto.GLApiProto

class GetAppConfigByModuleProto(private val module:String, private val childNameFilter:String):GLApiProto() {
    override fun api() = com.netease.xcrash.Util.d("")
    /**
     * Starts as an empty list and stays so if the response lacks the array; it can become null
     * when parsing yields null.
     */
    var configList: MutableList<AppConfigEntity>? = ArrayList()

    override fun packParams(params: JsonObject?) {
        if(params != null) {
            params.addProperty(com.netease.xcrash.Util.d(""), module)
            params.addProperty(com.netease.xcrash.Util.d(""), childNameFilter)
            params.addProperty(com.netease.xcrash.Util.d(""), com.netease.xcrash.Util.d(""))
        }
    }

    override fun unpackResults(results: JsonArray?) {
        try{
            // Only the first element of the response array is read; an empty array throws, which
            // is printed and leaves configList unchanged.
            val result = results?.get(0)?.asJsonObject?.getAsJsonArray(com.netease.xcrash.Util.d(""))?:return
            configList = JsonUtil.fromJson(result, com.netease.gl.serviceconfig.config.AppConfigEntity.LIST_TYPE_TOKEN)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}

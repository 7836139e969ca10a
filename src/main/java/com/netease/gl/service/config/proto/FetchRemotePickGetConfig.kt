/*
 * Fetches configs from a URL and picks one AppConfigEntity from them. It takes the first result
 * whose module equals a Util.d key, then, in that result's item list, the first entity whose name
 * equals another key. The pick is exposed as configEntity and saved through
 * ConfigManager.saveConfigEntity.
 */
package com.netease.gl.service.config.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.config.config.ConfigManager
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.AppConfigProtoResult
import com.netease.gl.servicenet.proto.GLUrlProto

class FetchRemotePickGetConfig(private val url:String?):GLUrlProto() {
    var configEntity:AppConfigEntity? = null
        private set

    override fun autoUnpack() = true
    /**
     * results!! makes a null response throw inside the try, so it is only printed and configEntity
     * stays null.
     */
    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {


            val list =
                JsonUtil.fromJson<List<AppConfigProtoResult>>(
                    results!!.getAsJsonArray(com.netease.xcrash.Util.d("")),
                    AppConfigProtoResult.LIST_TYPE_TOKEN
                )
            if (list != null) {
                loop@ for (result in list) {
                    if (com.netease.xcrash.Util.d("") == result.module) {
                        // A matching module with an empty item list is passed over, so a later
                        // result with the same module can still be searched.
                        if (CollectionUtil.isEmpty(result.itemList)) {
                            continue
                        }
                        for (entity in result.itemList) {
                            if (com.netease.xcrash.Util.d("") == entity.name) {
                                configEntity = entity
                                ConfigManager.saveConfigEntity(AppProfile.getContext(), entity, 100)
                                // The labelled break ends the outer loop, so at most one entity is
                                // assigned and saved.
                                break@loop
                            }
                        }
                        // only the first matching module with items is searched
                        break@loop
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun url() = url?:""
}

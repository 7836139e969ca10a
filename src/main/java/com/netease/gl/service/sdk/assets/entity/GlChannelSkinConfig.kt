/*
 * Describes one distribution channel and its skins; MAP_TOKEN gives Gson the generic type for a
 * ConcurrentMap of these configs keyed by String.
 */
package com.netease.gl.service.sdk.assets.entity

import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentMap

data class  GlChannelSkinConfig(
    /*分发的渠道编号 */
    val id: String?,
    val squareId: String?,
    /* 渠道名称 */
    val name:String?,

    var skinEntities: List<GlSkinEntity>?
) {
    companion object {
        val MAP_TOKEN = object :
            TypeToken<ConcurrentMap<String?, GlChannelSkinConfig?>?>() {
        }
    }
}

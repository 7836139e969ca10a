/*
 * Holds one channel's skin settings as parsed data, with a replaceable skin list.
 */
package com.netease.gl.service.base.assets.entity

import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentMap

data class GlChannelSkinConfig(
    val id: String?,
    val squareId: String?,
    val name: String?,
    var skinEntities: List<GlSkinEntity>?,
) {

    companion object {
        /**
         * Keeps the generic type so Gson can rebuild a string-keyed concurrent map of configs.
         */
        val MAP_TOKEN = object : TypeToken<ConcurrentMap<String, GlChannelSkinConfig>>() {}
    }
}

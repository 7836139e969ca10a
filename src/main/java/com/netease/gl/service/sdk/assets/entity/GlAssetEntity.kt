package com.netease.gl.service.sdk.assets.entity

import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentMap

/**
 * 一个远程资源（字体、svga、表情包等）：文件名为其键，url 为下载地址，fileSize 大于 0 时用于校验本地文件
 */
data class GlAssetEntity(
    val fileName: String = "",
    val url: String = "",
    val fileSize: Long = 0,
    val id: String? = null,
    val name: String? = null,
    val md5: String? = null,
    /** A picture of the asset (a font's sample), shown where the asset is picked. */
    val image: String? = null
) {
    companion object {
        @JvmField
        val LIST_TOKEN: TypeToken<List<GlAssetEntity>> = object : TypeToken<List<GlAssetEntity>>() {}

        @JvmField
        val MAP_TOKEN: TypeToken<ConcurrentMap<String, GlAssetEntity>> =
            object : TypeToken<ConcurrentMap<String, GlAssetEntity>>() {}
    }
}

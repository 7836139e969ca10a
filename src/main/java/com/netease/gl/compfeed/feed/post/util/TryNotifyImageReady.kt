/*
 * Loads an AI image's bitmap from its URL with the global-context image loader, returning a Result
 * rather than throwing.
 */
package com.netease.gl.compfeed.feed.post.util

import android.graphics.Bitmap
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.servicefeed.feed.model.ai.AiImageInfo

fun tryNotifyImageReady(aiImage: AiImageInfo): Result<Bitmap> {
    val url = aiImage.imageUrl
    return try {
        val bitmap =
            GLImageLoader.build(ContextProvider.globalContext).loadBitmap(url)
        Result.success(bitmap)
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

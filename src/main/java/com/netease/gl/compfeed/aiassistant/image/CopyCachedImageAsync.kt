/*
 * Copies an image into the cache directory under a random name, reads its size, deletes the
 * source, then passes the outcome to copyCachedImage on the main dispatcher. Because every step is
 * inside runCatching, a missing file or IO error arrives there as a failed Result.
 */
package com.netease.gl.compfeed.aiassistant.image

import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiImageDraftViewModel.copyCachedImageAsync(
    sourcePath: String,
    mimeType: String,
    item: AiImageDraftItem
) {
    val result = runCatching {
        val sourceFile = File(sourcePath)
        check(sourceFile.isFile) {
            "source image missing: $sourcePath"
        }
        // For example, "image/jpeg" gives "jpeg", which becomes "jpg", and "image/png" gives
        // "png". A type with no slash falls back to "jpg".
        val cacheFile = File(
            cacheDir(),
            "ai_image_${UUID.randomUUID()}.${
                mimeType.substringAfter('/', "jpg")
                    .let { ext -> if (ext == "jpeg") "jpg" else ext }
            }"
        )
        sourceFile.inputStream().use { input ->
            cacheFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        val (width, height) = readImageSize(cacheFile.absolutePath)
        if (sourceFile.absolutePath != cacheFile.absolutePath) {
            // This inner runCatching means a failed source deletion never turns a finished copy
            // into a failure.
            runCatching {
                sourceFile.delete()
            }
        }
        AiImageDraftViewModel.PreparedImage(
            path = cacheFile.absolutePath,
            mimeType = mimeType,
            width = width,
            height = height
        )
    }
    withContext(Dispatchers.Main) {
        copyCachedImage(
            item = item,
            result = result
        )
    }
}

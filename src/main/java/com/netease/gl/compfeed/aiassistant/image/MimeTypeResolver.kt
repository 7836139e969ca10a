/*
 * Finds an image MIME type for a Uri, trusting the content resolver only when it reports an image
 * type and otherwise going by the extension of the file name.
 */
package com.netease.gl.compfeed.aiassistant.image

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.util.Locale

/**
 * 解析 Uri 的图片 MIME，优先 ContentResolver.getType，失败再按扩展名兜底（jpg/jpeg→image/jpeg）。
 */
object MimeTypeResolver {
    fun resolveMimeType(
        context: Context,
        uri: Uri,
        filePath: String? = null,
    ): String {
        // A failing getType becomes null, so resolution falls through to the extension check.
        val contentResolverType = runCatching { context.contentResolver.getType(uri) }.getOrNull()
        if (contentResolverType != null && contentResolverType.startsWith("image/")) {
            return normalizeMimeType(contentResolverType)
        }

        val name = filePath ?: uri.lastPathSegment.orEmpty()
        // Lowercased before lookup; for example, "a.PNG" gives "png".
        val ext = name.substringAfterLast('.', missingDelimiterValue = "").lowercase()
        val fromExt = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        return when (fromExt) {
            // A missing or unrecognised extension falls back to image/jpeg.
            null -> "image/jpeg"
            else -> normalizeMimeType(fromExt)
        }
    }

    private fun normalizeMimeType(mime: String): String = when (mime.lowercase()) {
        "image/jpg" -> "image/jpeg"
        else -> mime.lowercase()
    }
}

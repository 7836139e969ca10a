/*
 * Reports whether a media item's video is rotated by 90 or 270 degrees. The rotation read for each
 * URI is cached in a concurrent map, so repeated checks skip MediaMetadataRetriever. Reading
 * metadata opens the content, which is why the method is marked for worker threads.
 */
package com.netease.gl.servicemedia.media.imagepicker.utils

import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.annotation.WorkerThread
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.app.AppProfile
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap

object MediaMetadataUtils {

    private val rotationMapCache = ConcurrentHashMap<String, Int>()

    @WorkerThread
    @JvmStatic
    fun isRotationIllegalStrictly(media: YixinMedia?): Boolean {
        if (media == null) return false
        // The stored URI is used first, and a non-empty path is parsed as a fallback; with
        // neither, the result is false.
        val uri = media.uri ?: if (media.path?.isNotEmpty() == true) Uri.parse(media.path) else null
        if (uri == null) return false
        val type = media.mimeType
        if (type.isNullOrEmpty()) return false
        if (!type.contains(Util.d(""))) return false
        val uriStr = uri.toString()
        val existsRotation = rotationMapCache[uriStr]
        if (existsRotation != null) return existsRotation == 90 || existsRotation == 270
        try {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(AppProfile.getContext(), uri)
            val rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            // A missing rotation is not cached, so the same URI is read again on the next call.
            if (rotation == null || rotation.isEmpty()) {
                return false
            }
            // toInt throws on a non-numeric value; the catch then yields false and nothing is
            // cached.
            val newDetectedRotation = rotation.toInt()
            rotationMapCache[uriStr] = newDetectedRotation
            return newDetectedRotation == 90 || newDetectedRotation == 270
        } catch (e: Exception) {
        }
        return false
    }

}

/*
 * Turns a local video file into a center-cropped, rounded-corner first-frame bitmap through
 * GLImageLoader and writes it to a time-named file under the app cache directory, returning that
 * file's path. getVideoFirstFrame loads the bitmap and passes it to saveBitmapToCacheFileBlock,
 * which gets a destination from createFrameCacheFile and saves it through AttachmentStore. Both
 * public methods block and are marked for worker threads. Failure comes back in the return value
 * instead of being thrown: an empty path when the bitmap is null or saving fails, and null when
 * loading throws.
 */
package com.netease.gl.compfeed.feed.util

import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.WorkerThread
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.file.AttachmentStore
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FeedPictureUtils {
    /**
     * Eight dp in pixels, worked out once on first use from the application context and used as
     * the corner radius.
     */
    private val dp8: Int by lazy {
        DisplayUtil.dip2px(AppProfile.getContext(), 8f)
    }
    private fun createFrameCacheFile(
        frameCacheDir: File,
        frameFileNamePrefix: String,
        frameFileNameSuffix: String
    ): File {
        if (!frameCacheDir.exists() || !frameCacheDir.isDirectory) {
            frameCacheDir.mkdirs()
        }
        try {
            val file = File(frameCacheDir, Util.d(""))
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The name comes from formatting the current time, so calls that format to the same text
        // target the same file.
        val simpleDateFormat = SimpleDateFormat(Util.d(""), Locale.CHINA)
        val frameFileName = simpleDateFormat.format(Date(System.currentTimeMillis()))
        val cacheFileName = frameFileNamePrefix + frameFileName + frameFileNameSuffix
        return File(frameCacheDir, cacheFileName)
    }

    @JvmStatic
    @WorkerThread
    fun getVideoFirstFrame(videoPath: String): String? {
        return try {
            val options =
                GLImageLoader.build(AppProfile.getContext())
                    .options()
                    .setAsBitmap()
                    .setTransformations(CenterCrop(), RoundedCorners(dp8))
                    .setStrategy(DiskCacheStrategy.RESOURCE)
            val bitmap = options
                .download(
                    Uri.fromFile(File(videoPath)),
                    Int.MIN_VALUE,
                    Int.MIN_VALUE
                ) as? Bitmap
            // A failed cast gives a null bitmap, which the save step turns into an empty path
            // rather than null.
            saveBitmapToCacheFileBlock(bitmap)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    @WorkerThread
    fun saveBitmapToCacheFileBlock(bitmap: Bitmap?): String? {
        var frameFilePath = ""
        if (bitmap != null) {
            val frameCacheDir = File(AppProfile.getContext().cacheDir.toString() + Util.d(""))
            val frameCacheFile = createFrameCacheFile(frameCacheDir, Util.d(""), Util.d(""))
            frameFilePath = frameCacheFile.path
            val isSaveSuccess = AttachmentStore.saveBitmap(bitmap, frameFilePath, false, true)
            if (!isSaveSuccess) {
                frameFilePath = ""
            }
        }
        return frameFilePath
    }
}

/*
 * Handles draft files: it deletes a draft's copied media and cover, and it makes a cover from a
 * video's first frame. getVideoFirstFrame blocks while loading a center-cropped, 8dp-rounded
 * bitmap. It then passes the bitmap to saveBitmapToCacheFileBlock, which writes it to a time-named
 * file that createFrameFile places under the app's files directory.
 */
package com.netease.gl.compfeed.feed.util

import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.WorkerThread
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.file.AttachmentStore
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.xcrash.Util
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FeedDraftFileUtils {

    /**
     * Lazy, so the pixel size is read from the application context on first use.
     */
    private val dp8 by lazy { DisplayUtil.dip2px(AppProfile.getContext(), 8f) }

    @JvmStatic
    fun clearDraftMedias(draftEntity: FeedDraftEntity?) {
        if (draftEntity == null) return
        val copyMedias = draftEntity.getDraftOriginalCopyMedias()
        // The cover joins the copied media list so one clearCopyFile call covers both. A null or
        // empty coverImg adds nothing.
        buildYixinImage(draftEntity.coverImg)?.let { copyMedias.add(it) }
        Sdks.serviceMediaSdk.mediaFileUtils().clearCopyFile(copyMedias)
    }

    /**
     * 根据传递的文件夹，前缀和后缀，组装一个文件路径。
     */
    @Suppress("SameParameterValue")
    private fun createFrameFile(folder: File, prefix: String, suffix: String): File {
        if (!folder.exists() || !folder.isDirectory) {
            folder.mkdirs()
        }
        try {
            // Also ensures a marker file, named by Util.d, exists in the folder. An IOException
            // here is printed and ignored.
            val emptyFile = File(folder, Util.d(""))
            if (!emptyFile.exists()) {
                emptyFile.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Only a path is built here; no file is created for it. The name is the prefix, then the
        // current time formatted by the pattern, then the suffix.
        val fileName = (prefix + SimpleDateFormat(Util.d(""), Locale.CHINA).format(Date(System.currentTimeMillis())) + suffix)

        return File(folder, fileName)
    }

    @JvmStatic
    @WorkerThread
    fun getVideoFirstFrame(videoPath: String): String? {
        // Returns null if loading throws, an empty string if the result is not a Bitmap or the
        // save fails, and the saved path otherwise.
        return try {
            val result: Any? = GLImageLoader.build(AppProfile.getContext())
                    .options()
                    .setAsBitmap()
                    .setTransformations(CenterCrop(), RoundedCorners(dp8))
                    .setStrategy(DiskCacheStrategy.RESOURCE)
                    .download(Uri.fromFile(File(videoPath)), Int.MIN_VALUE, Int.MIN_VALUE)
            saveBitmapToCacheFileBlock(result as? Bitmap)
        } catch (e : Exception) {
            null
        }
    }

    private fun buildYixinImage(path: String?): YixinImage? {
        return when {
            path.isNullOrEmpty() -> null
            else -> YixinImage().apply {
                setCopyPath(path)
            }
        }
    }

    @JvmStatic
    @WorkerThread
    fun saveBitmapToCacheFileBlock(bitmap: Bitmap?): String {
        // An empty string, not null, means no file, the same as the failed-save return below.
        if (bitmap == null) return ""
        val folder = File(AppProfile.getContext().filesDir.toString() + Util.d(""))
        val file = createFrameFile(folder, Util.d(""), Util.d(""))
        val absolutePath = file.path
        if (AttachmentStore.saveBitmap(bitmap, absolutePath, false, true)) {
            return absolutePath
        }
        return ""
    }

}

/*
 * Helpers for feed draft and video covers. addCoverToDraft appends the draft's cover image to its
 * media list and hands that list to the media manager. extractVideoFrame renders a local video
 * file through the image loader as a bitmap, with a center crop and corners rounded by 8dp. It
 * then passes the bitmap to saveBitmapCover, which writes a PNG under the app's files directory.
 * The file name comes from createMediaFile, which also makes sure the folder exists and holds a
 * .nomedia marker.
 */
package com.netease.gl.compfeed.feed.util

import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.file.AttachmentStore
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FeedCoverUtil {

    //<editor-fold desc="定义工具函数方法">
    private fun createYixinImage(imagePath: String?): YixinImage? {
        // Null or empty paths yield null, so no cover entry is added.
        if (imagePath.isNullOrEmpty()) {
            return null
        }
        val yxImage = YixinImage()
        yxImage.copyPath = imagePath
        return yxImage
    }
    //</editor-fold>

    /**
     * 给草稿视频添加封面
     */
    @JvmStatic
    fun addCoverToDraft(draftEntity: FeedDraftEntity?) {
        if (draftEntity == null) {
            return
        }
        // The cover goes after the existing media. The list is handed to the media manager even
        // when there is no cover.
        val yixinImages: MutableList<YixinImage?> = draftEntity.draftOriginalCopyMedias
        val yxImage = createYixinImage(draftEntity.coverImg)
        if (yxImage != null) {
            yixinImages.add(yxImage)
        }
        ComponentRegistry.getInstance().getMediaManager().handleCopyMedias(yixinImages)
    }

    /**
     * 创建媒体文件
     * @param picturesDir   文件所在目录
     * @param prefix        文件名前缀
     * @param suffix        文件名后缀
     */
    private fun createMediaFile(picturesDir: File, prefix: String, suffix: String): File {
        // Creates the directory and any missing parents when absent.
        if (!picturesDir.exists() || !picturesDir.isDirectory) {
            picturesDir.mkdirs()
        }
        //创建.nomedia文件，避免相册中显示该目录下的文件。
        try {
            // A failure to create the marker is only printed; the media file is still returned.
            val nomedia = File(picturesDir, ".nomedia")
            if (!nomedia.exists()) {
                nomedia.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Names take the form IMG_ plus yyyyMMdd_HHmmss plus .png. Two calls within the same
        // second produce the same name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(
            Date(
                System.currentTimeMillis()
            )
        )

        val imageFileName = prefix + timeStamp + suffix
        return File(picturesDir, imageFileName)
    }

    /**
     * Computed once, on first use, from the application context's display metrics.
     */
    private val dp8 by lazy { computeDp8Px() }

    private fun computeDp8Px(): Int {
        return DisplayUtil.dp2px(AppContextHolder.getContext(), 8f)
    }

    private fun getDp8Px(): Int = dp8

    @JvmStatic
    fun extractVideoFrame(videoPath: String): String? {
        var thumbPath: String?
        thumbPath = try {
            // Any exception from the load or the save makes the whole method return null.
            val result = GLImageLoader.build(AppContextHolder.getContext())
                .options()
                .setAsBitmap()
                .setTransformations(CenterCrop(), RoundedCorners(
                    getDp8Px())
                )
                .setStrategy(DiskCacheStrategy.RESOURCE)
                .download(Uri.fromFile(File(videoPath)), Int.MIN_VALUE, Int.MIN_VALUE)
            // A result that is not a Bitmap becomes null. saveBitmapCover then returns an empty
            // string, not null.
            saveBitmapCover(result as? Bitmap)
        } catch (e: Exception) {
            null
        }
        return thumbPath
    }

    @JvmStatic
    fun saveBitmapCover(bitmap: Bitmap?): String {
        // An empty string signals failure: a null bitmap here, or a failed write below.
        if (bitmap == null) return ""
        val file = File(AppContextHolder.getContext().filesDir.toString() + "/copyMedia/feedCover/")
        val result = createMediaFile(file, "IMG_", ".png")
        val path = result.path
        // Returns the path only when the store reports success.
        if (AttachmentStore.saveBitmap(bitmap, path, false, true)) {
            return path
        }
        return ""
    }

}

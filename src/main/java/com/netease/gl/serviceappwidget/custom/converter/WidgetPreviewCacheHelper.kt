/*
 * Caches widget preview bitmaps as PNG files under the app's private asset directory, one file per
 * widget id and size type. saveBitmap and loadBitmap build the same path from the id, an
 * underscore and sizeType, so a load finds only what a save with the same arguments wrote.
 */
package com.netease.gl.serviceappwidget.custom.converter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.xcrash.Util
import java.io.File
import java.io.FileOutputStream

object WidgetPreviewCacheHelper {
    private const val DIR_NAME: String = "widget/preview"

    fun saveBitmap(context: Context, appWidgetId: Int, sizeType: String, bitmap: Bitmap) {
        // Id 0 is skipped, so nothing is saved for it.
        if (appWidgetId != 0) {
            val dir = File(GodLikeTargetDirCreatorHelper.getPrivateAssetDir(context) + Util.d(""))
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir, appWidgetId.toString() + "_" + sizeType + Util.d(""))
            val fos = FileOutputStream(file)
            // use closes the stream even if compress throws, and an existing file is overwritten.
            fos.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }

    fun loadBitmap(context: Context, appWidgetId: Int, sizeType: String): Bitmap? {
        val file = File(GodLikeTargetDirCreatorHelper.getPrivateAssetDir(context) + Util.d(""), appWidgetId.toString() + "_" + sizeType + Util.d(""))
        if (file.exists()) {
            // decodeFile gives null when the file cannot be decoded, so callers see null in that
            // case too.
            return BitmapFactory.decodeFile(file.absolutePath)
        }
        return null
    }
}
